/*
 * Displays and edits a user record kept as a JSON document in App42 storage, looked up by the
 * document id in ActivityMain.objectID. onCreateView sets up the SDK, binds read-only fields and,
 * when a network is available, starts ProfileAsyncTaskRunner, which opens a progress dialog and
 * calls getUserDetail. That request's callback keeps the raw JSON and, on the UI thread, closes
 * the dialog and passes it to userProfile, which fills the fields and caches password and wallet.
 * The edit button unlocks the fields. The save button calls updateUserProfile, which needs the
 * cached values, so a load must succeed before any save can.
 */
package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.activities.ActivityMain;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.user.User;
import com.shephertz.app42.paas.sdk.android.user.UserService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends Fragment implements View.OnClickListener{

    /**
     * Profile inputs start disabled and are enabled only by the edit button.
     */
    EditText editTextPrfMail,editTextPrfMobilno,editTextPrfName,edt_psw;
    Button imgEdit,btn_save;
    String Prfusername;
    String usermail,Username,usermobileno;

    /**
     * Raw JSON of the fetched document, written in the fetch callback and read on the UI thread by
     * userProfile.
     */
    String server_response;
    /**
     * Loading dialog created in ProfileAsyncTaskRunner.onPreExecute. Every path to the callbacks
     * that dismiss it starts with that onPreExecute, so it is set before they run.
     */
    ProgressDialog progress;

    StorageService storageService;
    Storage storage;

    /**
     * Database and collection are shared by the fetch and the update, so both address the same
     * document.
     */
    String dbName = "INTELPAY";
    String collectionName = "USER";
    /**
     * Values parsed by userProfile. getpsw and getfromwallet stay null until a load parses them,
     * and they then gate updateUserProfile.
     */
    String getusername,getphneno,getemail,getpsw,getfromwallet;
    User user;
    UserService userService;

    ProgressBar progressBar;
    Integer walletBalance;
    Integer prepaidAmount;

    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_profile, container, false);
        // Initialization comes before buildStorageService below, so the storage service is built
        // after the SDK has its keys.
        App42API.initialize(getContext(),Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);

        storageService = App42API.buildStorageService();
        // Requires the fragment to be created with an arguments Bundle. The username entry, or
        // null if it is absent, lands in Prfusername.
        Prfusername = getArguments().getString("username");

        editTextPrfMail = view.findViewById(R.id.edt_prfUsermail);
        editTextPrfMobilno = view.findViewById(R.id.edt_prfUserno);
        editTextPrfName = view.findViewById(R.id.edt_prfUsername);
        progressBar = view.findViewById(R.id.progressBar_cyclic);
        imgEdit = view.findViewById(R.id.img_edit);
        btn_save = view.findViewById(R.id.btn_submit);

       // Both steps run before the load starts, so the fields are read-only while data arrives and
       // the two buttons route to onClick.
       initialize();
       clicklistener();

        // When offline, only a toast is shown and no load starts, so getpsw stays null and any
        // later save stops at the guard in updateUserProfile.
        if(!Utils.isNetworkAvailable(getContext())){
            Toast.makeText(getContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                // execute runs onPreExecute on the UI thread first, so the progress dialog exists
                // before the request is issued.
                new ProfileAsyncTaskRunner().execute();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    private void clicklistener() {
        imgEdit.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    private void initialize() {
        editTextPrfMail.setEnabled(false);
        editTextPrfMobilno.setEnabled(false);
        editTextPrfName.setEnabled(false);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_edit:
                editTextPrfMail.setEnabled(true);
                editTextPrfMobilno.setEnabled(true);
                editTextPrfName.setEnabled(true);
                break;
            // The fields are locked again right after the save is issued, whether or not it is
            // accepted. The result arrives later through its own toast.
            case R.id.btn_submit:
                try {
                    updateUserProfile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTextPrfMail.setEnabled(false);
                editTextPrfMobilno.setEnabled(false);
                editTextPrfName.setEnabled(false);

                break;
        }

    }

    /**
     * Starts a callback-based lookup of the document with id ActivityMain.objectID. Results arrive
     * only through the callbacks, which switch to the UI thread with runOnUiThread before touching
     * views.
     */
    private void getUserDetail(){
        storageService.findDocumentById(dbName, collectionName, ActivityMain.objectID, new App42CallBack() {
            @Override
            public void onSuccess(Object response)
            {
                storage=(Storage)response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<com.shephertz.app42.paas.sdk.android.storage.Storage.JSONDocument> jsonDocList=storage.getJsonDocList();
                // If several documents come back, server_response ends with the last one's JSON.
                // With an empty list it keeps its earlier value, which is null on a first load.
                for(int i=0;i<jsonDocList.size();i++){
                    System.out.println("objectId find is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find " + jsonDocList.get(i).getDocId());
                    server_response = jsonDocList.get(i).getJsonDoc();
                }
                // A detached fragment has no activity, so the UI step is skipped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Dismissing first closes the dialog even if parsing fails.
                            // userProfile handles its own JSONException, and anything else is
                            // printed here.
                            progress.dismiss();
                            userProfile(server_response);

                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

            }
            @Override
            public void onException(Exception ex)
            {
                System.out.println("Exception checkvalue Message" + ex.getMessage());
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is created inside runOnUiThread, so it is bound to the main
                        // looper. The dialog stays for 3000 ms, that is 3 seconds, while the retry
                        // toast shows.
                        Handler handler = new Handler();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progress.dismiss();
                            }
                        }, 3000);
                        Toast.makeText(getContext(), "Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });



            }
        });

    }

    /**
     * Parses with getString, which throws JSONException on a missing key and stops parsing there.
     * For example, if only "wallet" is absent, name, phone, email and password are kept, but
     * getfromwallet stays null and no field is filled, so saving is refused.
     */
    private void userProfile(String server_response) {
        String res =server_response;
        System.out.println("server responds is " + ActivityMain.objectID);
        try {
            JSONObject jsonObjec = new JSONObject(res);
            getusername = jsonObjec.getString("name");
            getphneno = jsonObjec.getString("phone");
            getemail = jsonObjec.getString("email");
            getpsw = jsonObjec.getString("password");
            getfromwallet = jsonObjec.getString("wallet");


            // Password and wallet are cached but not shown; only these three values reach the
            // screen.
            editTextPrfName.setText(getusername);
            editTextPrfMail.setText(getemail);
            editTextPrfMobilno.setText(getphneno);

            System.out.println("jsonobjec "+ (ActivityMain.username));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a replacement document from the three edited fields plus the cached password and
     * wallet, and sends it for ActivityMain.objectID. The outcome comes back asynchronously as an
     * "Updated" or "Not Updated" toast.
     */
    private void updateUserProfile(){
        String updateUsername = editTextPrfName.getText().toString();
        String updateMobileNo = editTextPrfMobilno.getText().toString();
        String updateEmail = editTextPrfMail.getText().toString();

        String docId = ActivityMain.objectID;
        System.out.println("docId is "+docId);
        // Wallet is the last key userProfile reads, so both values being non-null means a full
        // parse succeeded. This refuses saves after an offline start or after a failed or
        // incomplete fetch.
        if (getpsw == null || getfromwallet == null) {
            Toast.makeText(getContext(), "Not Updated", Toast.LENGTH_SHORT).show();
            return;
        }

        // The stored document is replaced as a whole, so password and wallet are carried over unchanged
        JSONObject newJsonObject = new JSONObject();
        try {
            newJsonObject.put("name", updateUsername);
            newJsonObject.put("email", updateEmail);
            newJsonObject.put("phone", updateMobileNo);
            newJsonObject.put("password", getpsw);
            newJsonObject.put("wallet", getfromwallet);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success the code only logs the returned documents and shows a toast. The fields
        // already hold the edited text, so nothing is reloaded.
        storageService.updateDocumentByDocId(dbName, collectionName, docId, newJsonObject, new App42CallBack() {
            @Override
            public void onSuccess(Object response) {
                Storage storage = (Storage)response;

                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<com.shephertz.app42.paas.sdk.android.storage.Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for(int i = 0;i < jsonDocList.size();i++){
                    System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is " + jsonDocList.get(i).getDocId());
                }

                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "Updated", Toast.LENGTH_SHORT).show();

                    }
                });

            }
            @Override
            public void onException(Exception ex) {
                System.out.println("Exception Message" + ex.getMessage());
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Handler handler = new Handler();

                        // Same 3-second delayed dismiss of the load dialog as the fetch failure
                        // path.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progress.dismiss();
                            }
                        }, 3000);
                        Toast.makeText(getContext(), "Not Updated", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * Shows the cyclic progress bar before its background step and hides it afterwards.
     * doInBackground does no work and returns an empty result.
     */
    private class profile extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String api_response = "";

            return api_response;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * onPreExecute shows the loading dialog on the UI thread. doInBackground only starts
     * getUserDetail and returns, so closing the dialog is left to that request's callbacks rather
     * than to onPostExecute.
     */
    private class ProfileAsyncTaskRunner extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(getContext());
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Profile");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {

            getUserDetail();

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

}
