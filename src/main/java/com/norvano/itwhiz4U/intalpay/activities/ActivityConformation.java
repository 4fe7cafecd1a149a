/*
 * Confirms a sign-up code and, once it matches, creates the user's record in App42 storage and
 * asks for a language before opening the main screen. onCreate reads the sign-up details from the
 * intent extras, and the confirm button then starts a background check against either the code
 * that came in the extras or the latest resent PIN. A match triggers a lookup by phone number, and
 * a new document is inserted only when that lookup ends in an exception; its id is saved to
 * preferences once the language dialog is submitted. The resend button makes a new PIN and sends
 * it with an HTTP GET to the OTP endpoint. The tasks and callbacks pass state through the
 * activity's fields, including one shared progress dialog.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.user.User;
import com.shephertz.app42.paas.sdk.android.user.UserService;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the whole confirm, resend and store flow; each step hands its result to the next through
 * the fields below rather than through parameters.
 */
public class ActivityConformation extends Activity {
    /**
     *
     * Storage service
     */
    StorageService storageService;
    /**
     * Set by the lookup callback in siginup, which overwrites it each time a lookup succeeds.
     */
    Storage storage;
    User user ;
    /**
     * Shared by both AsyncTasks; each onPreExecute replaces it with a new dialog, so a dismiss
     * always acts on the dialog shown most recently.
     */
    ProgressDialog progress;
    UserService userService ;
    /**
     *
     * Views
     */
    Button btn_cnfrm,btn_resencode;
    TextView txtTitle;
    TextView text_cnfcode;
    ImageView imgBack;
    /**
     * Filled from the intent extras in onCreate, apart from userchekotp (the text typed at confirm
     * time), PINString (set by resend), status and the two server responses (set by the network
     * and storage callbacks).
     */
    String  PINString,DocumentID,objectid, page,userchekotp,Username,UserEmail,UserNo,UserPsw,UserOtp,Userwallet,server_response,server_responseotp,status,Otp;
    ArrayList<String> roleList ;
    /**
     * Created once in onCreate and filled by checkUser(); a second insert in the same activity
     * would put the same keys again and replace their values.
     */
    JSONObject json;
    /**
     * Both the phone lookup and the insert use this database and collection name, so a user record
     * is only seen as existing if it sits in this same collection.
     */
    String dbName="INTELPAY";
    String collectionName="USER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conformation);
        // The storage service has to be built after App42 is initialized with the API key and
        // secret, because siginup and checkUser both call it.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        storageService = App42API.buildStorageService();
        json=new JSONObject();

        Intent intent=getIntent();

        // Any missing extra is read as null; only an exception thrown here is caught, and the flow
        // goes on to set up the views regardless.
        try{
            page = intent.getStringExtra("page");
            Username = intent.getStringExtra("Username");
            UserEmail = intent.getStringExtra("Usermail");
            UserNo = intent.getStringExtra("Userno");
            UserPsw = intent.getStringExtra("PassWord");
            UserOtp = intent.getStringExtra("otp");
            Userwallet = intent.getStringExtra("wallet");
            System.out.println("name :" +Username);

            System.out.println("UserEmail :" +UserEmail);
            System.out.println("UserNo :" +UserNo);
            System.out.println("wallet :" +Userwallet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are looked up before the listeners are attached, because ClickListener calls
        // methods on the buttons that intilaize finds.
        intilaize();
        ClickListener() ;
    }

    /**
     * Looks up the views from activity_conformation and sets the header text.
     */
    private void intilaize() {
        text_cnfcode=(TextView)findViewById(R.id.conformCode);
        btn_resencode=(Button)findViewById(R.id.btn_resend);
        btn_cnfrm=(Button)findViewById(R.id.btn_conformcode);
        imgBack=(ImageView)findViewById(R.id.image_back);
        txtTitle=(TextView)findViewById(R.id.texttitle);
        txtTitle.setText("Confirmation");
    }

    /**
     * Wires the three controls: confirm runs the code check, resend makes and sends a new PIN, and
     * back goes through onBackPressed.
     */
    private void ClickListener() {
        btn_cnfrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the typed code on the UI thread before the task starts, so the background
                // check in checkotp compares a fixed value.
                userchekotp=text_cnfcode.getText().toString();
                new AsyncTaskRunnerOtpConform().execute();
            }
        });

        btn_resencode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // four-digit PIN in 1000..9999
                int randomPIN = new SecureRandom().nextInt(9000) + 1000;
                 // Stored in a field so that checkotp can later accept it in place of the code
                 // from the intent; each press replaces the PIN sent before.
                 PINString = String.valueOf(randomPIN);
                AsyncTaskRunnerOtp task=new AsyncTaskRunnerOtp();
                task.execute();

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends the current PINString to the OTP service in the background and checks the Status field
     * of the reply on the UI thread.
     */
    private class AsyncTaskRunnerOtp extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(ActivityConformation.this);
            Drawable drawable = getResources().getDrawable(R.drawable.loading_progress);
            progress.setIndeterminateDrawable(drawable);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("ResenCode");
            progress.setMessage("Loading..");
            progress.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            // Builds the request path from the phone number and the PIN; for example, number
            // 5550001111 with PIN 4821 gives Api.OTP + "5550001111/4821/login".
            String Otp= Api.OTP +UserNo +"/"+PINString+"/login";

            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(Otp);

            try {
                HttpResponse response = httpclient.execute(httpget);
                // Only a 200 reply stores the body; any other status, or an IOException, leaves
                // server_responseotp holding the body from an earlier successful resend, or null
                // if there was none.
                if(response.getStatusLine().getStatusCode() == 200) {
                    server_responseotp = EntityUtils.toString(response.getEntity());
                    Log.i("Server response", server_responseotp);
                    System.out.println("testtest3" + server_responseotp);
                } else {
                    Log.i(" OTp Server response", "Failed to get server response");
                    System.out.println("testtest4" + server_responseotp);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closes the client's connections after every request, whether it succeeded or failed.
            httpclient.getConnectionManager().shutdown();
            return null;
        }

        protected void onPostExecute(Void result) {
            progress.dismiss();

            // With no stored body, nothing is parsed and checkUser(String) is not called.
            if (server_responseotp != null) {
                try {
                    JSONObject jsonObjj = new JSONObject(server_responseotp);
                     // If parsing fails, status keeps the value from an earlier resend, or null,
                     // and that value is still passed to checkUser below.
                     status = jsonObjj. getString("Status");
                    System.out.println("status"  + status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                checkUser(status);
            }
        }
    }
    /**
     * The one-argument overload only judges the OTP service reply; the no-argument checkUser
     * further down is the one that inserts the user record.
     */
    private void checkUser(String status) {
        System.out.println("The string is :"   +status);

        // The check is case-sensitive and null-tolerant: a null status or "success" in lower case
        // is logged as an error.
        if (!"Success".equals(status)) {
            Log.e("response", "error");
        }
    }

    /**
     * Runs the code check off the UI thread; onPostExecute is empty, so closing the dialog and
     * showing results are left to checkotp and the storage callbacks.
     */
    private class AsyncTaskRunnerOtpConform extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(ActivityConformation.this);
            Drawable drawable = getResources().getDrawable(R.drawable.loading_progress);
            progress.setIndeterminateDrawable(drawable);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Please wait");
            progress.setMessage("Loading..");
            progress.show();
        }
        @Override
        protected String doInBackground(String... params) {

            // UserOtp is the code that came in the intent extras; the typed code was already saved
            // in userchekotp by the click handler.
            checkotp(UserOtp);
            return "";
        }
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Accepts the typed code if it equals the intent's code or the latest resent PIN. If UserOtp
     * or userchekotp is null, the equals call throws and the catch below only prints it.
     */
    private void checkotp(String userOtp) {
        try{
            // The first test is made with UserOtp as the receiver, so a null typed code still
            // passes when PINString is not yet set only if it matches the intent code first.
            if(userOtp.equals(userchekotp)||userchekotp.equals(PINString)){
                System.out.println("UserPsw :true");
                siginup();
            }else{
                // On a mismatch the spinner is closed here, while on a match it stays up until a
                // storage callback closes it.
                progress.dismiss();
                // called from a background thread; the toast needs the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityConformation.this, "OTP Is Incorrect", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether a document with this phone number already exists before inserting; here
     * success means the number is taken, and the exception path is the one that goes on to
     * sign-up.
     */
    private void siginup() {
        String Key = "phone";
        // Matches on the "phone" key only, so a number already stored under any name or email
        // stops the sign-up.
        storageService.findDocumentByKeyValue(dbName, collectionName, Key, UserNo, new App42CallBack() {
            // Any successful lookup counts as a duplicate, however many documents come back; the
            // loop below only prints them.
            public void onSuccess(Object response) {
                storage = (Storage) response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId find is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find " + jsonDocList.get(i).getDocId());
                }
                // The App42 callback can arrive off the UI thread, so the toast and dismiss are
                // posted to it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ActivityConformation.this, "Username and Email is already exit", Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                });
            }
            // Every lookup failure reaches this path, whether the number was not found or the
            // request itself failed, and each one goes on to insert a new record.
            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message" + ex.getMessage());
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Calls the no-argument overload, which builds and inserts the user
                        // document.
                        checkUser();
                    }
                });
            }
        });
    }

    /**
     * Builds the user document from the intent's sign-up fields and inserts it; on success it
     * passes the stored JSON and document id to the language dialog.
     */
    private void checkUser() {
        try{
            // Null extras are written with JSONObject.put, which removes that key or leaves it out
            // rather than storing a null value.
            json.put("name",Username);
            json.put("email",UserEmail);
            json.put("phone",UserNo);
            json.put("password",UserPsw);
            json.put("wallet",Userwallet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs asynchronously; the spinner from the confirm task stays up until one of the two
        // callbacks below closes it.
        storageService.insertJSONDocument(dbName,collectionName,json, new App42CallBack() {
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                // Each pass overwrites server_response and objectid, so with several documents in
                // the reply the last one's id and JSON are kept.
                for (int i = 0; i < jsonDocList.size(); i++) {
                    server_response = response.toString();
                    DocumentID = jsonDocList.get(i).getDocId();
                    System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is " + jsonDocList.get(i).getDocId());
                    server_response=jsonDocList.get(i).getJsonDoc();
                    objectid = jsonDocList.get(i).getDocId();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        progress.dismiss();
                        // Reads the fields set in the loop above; if the reply had no documents,
                        // objectid keeps whatever it held before, which is null unless an earlier
                        // insert set it.
                        signupResponse(server_response,objectid);
                    }
                });
            }
            // Any insert failure shows the same duplicate message as the lookup path.
            public void onException(Exception ex) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityConformation.this, "Username and Email is already exit", Toast.LENGTH_SHORT).show();
                    }
                });
                System.out.println("Exception Message" + ex.getMessage());
            }
        });
    }

    /**
     * Shows the language picker after a successful insert; the chosen index is saved to
     * preferences as the user taps, and submitting saves the login details and opens the main
     * screen.
     */
    private void signupResponse(String server_response, final String objectid) {
        final Dialog subDialog = new Dialog(ActivityConformation.this,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        subDialog.setContentView(R.layout.activity_language_new_dialog);
        subDialog.show();

        RadioGroup rgLan = (RadioGroup) subDialog.findViewById(R.id.radioGropLang);
        RadioButton rbEng = (RadioButton) subDialog.findViewById(R.id.radioEn);
        RadioButton rbBn = (RadioButton) subDialog.findViewById(R.id.radioBn);
        RadioButton rbHi = (RadioButton) subDialog.findViewById(R.id.radioHi);
        RadioButton rbGu = (RadioButton) subDialog.findViewById(R.id.radioGu);
        RadioButton rbPa = (RadioButton) subDialog.findViewById(R.id.radioPa);
        RadioButton rbUr = (RadioButton) subDialog.findViewById(R.id.radioUr);
        RadioButton rbMr = (RadioButton) subDialog.findViewById(R.id.radioMr);
        RadioButton rbTa = (RadioButton) subDialog.findViewById(R.id.radioTa);
        RadioButton rbTe = (RadioButton) subDialog.findViewById(R.id.radioTe);
        RadioButton rbMl = (RadioButton) subDialog.findViewById(R.id.radioMl);
        RadioButton rbKa = (RadioButton) subDialog.findViewById(R.id.radioKa);

        TextView txtSub = (TextView) subDialog.findViewById(R.id.txt_submit);

        // Indices 0 to 10 map in order to the eleven radio buttons below; any other stored value
        // leaves none of them checked.
        Integer number = PrefConnect.readInteger(ActivityConformation.this, "language", 0);
        Log.e("SelectedLang", String.valueOf(number));

        // Pre-selects the saved language; setChecked here runs before the change listener is
        // attached, so it does not write the preference again.
        switch (number) {
            case 0:
                rbEng.setChecked(true);
                break;
            case 1:
                rbBn.setChecked(true);
                break;
            case 2:
                rbHi.setChecked(true);
                break;
            case 3:
                rbGu.setChecked(true);
                break;
            case 4:
                rbPa.setChecked(true);
                break;
            case 5:
                rbUr.setChecked(true);
                break;
            case 6:
                rbMr.setChecked(true);
                break;
            case 7:
                rbTa.setChecked(true);
                break;
            case 8:
                rbTe.setChecked(true);
                break;
            case 9:
                rbMl.setChecked(true);
                break;
            case 10:
                rbKa.setChecked(true);
                break;
        }

        // Writes the index as soon as the selection changes, so the choice is saved even if the
        // dialog is closed without pressing submit.
        rgLan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int position) {

                // Maps each button id back to the same index that the switch above used to check
                // it, keeping reads and writes in step.
                switch (position) {
                    case R.id.radioEn:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 0);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;

                    case R.id.radioBn:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 1);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioHi:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 2);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioGu:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 3);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioPa:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 4);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioUr:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 5);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioMr:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 6);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioTa:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 7);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioTe:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 8);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioMl:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 9);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;
                    case R.id.radioKa:
                        PrefConnect.writeInteger(ActivityConformation.this, "language", 10);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                        break;


                }
            }
        });
        // Submit saves the login details and leaves for the main screen; it does not take part in
        // the language choice, which the listener has already stored.
        txtSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("PositionLangFinal", String.valueOf(PrefConnect.readInteger(ActivityConformation.this, "language", 0)));
                PrefConnect.readInteger(ActivityConformation.this, "language", 0);

                // Writes to the "MYPREF" file in private mode, which other screens can read by the
                // same file name and keys.
                SharedPreferences pref = getSharedPreferences("MYPREF", MODE_PRIVATE);
                SharedPreferences.Editor edit_pref = pref.edit();
                edit_pref.putString("objectid", objectid);
                // The "usermail" key holds the phone number, not UserEmail, so any reader of this
                // key gets the number.
                edit_pref.putString("usermail", UserNo);
                edit_pref.putString("Password", UserPsw);
                edit_pref.putString("username",Username);
                edit_pref.commit();
                edit_pref.clear();
                subDialog.dismiss();
                // finish() after starting the main screen removes this activity from the back
                // stack, so back from the main screen does not return here.
                Intent intent = new Intent(ActivityConformation.this, ActivityMain.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Back always opens the sign-up screen anew and closes this one, so the user re-enters their
     * details instead of landing on whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starts the sign-up screen after super.onBackPressed(), which has already begun to finish
        // this activity; the finish() below ensures it is closed either way.
        Intent intentSignup=new Intent(this,ActivitySignup.class);
        startActivity(intentSignup);
        finish();
    }
}
