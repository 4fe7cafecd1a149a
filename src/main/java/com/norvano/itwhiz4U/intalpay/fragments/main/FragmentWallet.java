/*
 * Loads the signed-in user's wallet balance from App42 cloud storage and lets them pick an amount
 * to add. The amount is handed to ActivityWallet, or the user can open the wallet statement
 * screen. Each time the fragment resumes, WalletAsyncTaskRunner shows a dialog and calls
 * getUserDetail. That method queries the WALLET collection by ActivityMain.objectID, and its
 * success callback chains into readWallet. readWallet fetches the USER document with that id and
 * passes its JSON to getwallet1, which parses the balance into the on-screen label. The storage
 * callbacks, not the AsyncTask, close the shared progress dialog.
 */
package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.activities.ActivityMain;
import com.norvano.itwhiz4U.intalpay.activities.ActivityValutStatement;
import com.norvano.itwhiz4U.intalpay.activities.ActivityWallet;
import com.norvano.itwhiz4U.intalpay.adapters.WalletHistoryAdapter;
import com.norvano.itwhiz4U.intalpay.model.History;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.payUMoney.sdk.PayUmoneySdkInitilizer;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Query;
import com.shephertz.app42.paas.sdk.android.storage.QueryBuilder;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentWallet extends Fragment implements View.OnClickListener {

    /**
     * Overwritten with the JSON text of each WALLET document as getUserDetail walks the results,
     * so it ends up holding the last one.
     */
    String server_response;
    String dbName = "INTELPAY";
    String collectionName = "WALLET";
    String collectionNameUser = "USER";
    private String userCredentials;
    Storage storage;
    StorageService storageService;
    String Prfusername;
    TextView txt_remaing;
    /**
     * Recreated empty on every getUserDetail call and filled with the JSON text of every WALLET
     * document found.
     */
    ArrayList<String> historyListItems;
    String server_rsaddMonyWallet;
    /**
     * Together with userobjectid, holds the JSON and document id of the last USER document
     * readWallet received, which are then passed to getwallet1.
     */
    String server_responssewallet;
    /**
     * Parsed wallet balance. It is null until the first successful parse and keeps its previous
     * value when a later parse fails.
     */
    Integer UserwalletBalance;
    Integer walletBalance;

    String walletUser,walletUserno,walletUseremail,walletUsername,walletUserpsw;

    String getuseramount, getdata, getuseroperator,updatewllPswd;
    String UpdateAmountPay, getpsw, updatewll;
    /**
     * Created in WalletAsyncTaskRunner.onPreExecute and dismissed from the storage callbacks, so a
     * refresh always builds a new dialog before any callback can close it.
     */
    ProgressDialog progress;
    final boolean keepRunning1 = true;
    EditText editTextAddMoney;
   Button txt_addMoney;
    Button btn_valutstate;
    ListView listHistory;
    WalletHistoryAdapter myHistoryADapter;
    Button btn_fifty,btn_hund,btn_twohund;

    String key = "PAYU_MERCHANT_KEY";
    String merchantId = "PAYU_MERCHANT_ID";
    String salt = "PAYU_SALT";
    JSONObject newJsonObjectPay;
    public static final String TAG = "PayUMoney";
    String serverCalculatedHash;
    String fromEditTextValue;
    JSONObject jsonwalletPay;
    String updatewllName,updatewllEmail;
    /**
     * Timestamp taken once when the view is created, in day-month-year and 12-hour clock with an
     * AM/PM marker; it is not refreshed on resume.
     */
    String Date;

    String dbNameOrder= "INTELPAY";
    String collectionNameOrder="HISTORY";
    String dbNameWallet= "INTELPAY";
    String collectionNameWallet="WALLET";
    String updatwllPneno;
    ArrayList<History> history_val;
    PayUmoneySdkInitilizer.PaymentParam.Builder builder;
    PayUmoneySdkInitilizer.PaymentParam paymentParam;

String docIdcheckOnsucess;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_histroy, container, false);
        // The App42 SDK is initialised with the app's key pair before buildStorageService, because
        // the storage service is built from that initialised state.
        App42API.initialize(getContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();
        listHistory = (ListView) view.findViewById(R.id.list_history);
        txt_remaing = (TextView) view.findViewById(R.id.txt_remainwallet);
        editTextAddMoney = (EditText) view.findViewById(R.id.edt_addMoney);
        txt_addMoney = (Button) view.findViewById(R.id.addMoney);
        btn_valutstate = (Button) view.findViewById(R.id.valletStatemen);

        btn_fifty = (Button) view.findViewById(R.id.btn_fifty);
        btn_hund = (Button) view.findViewById(R.id.btn_hundered);
        btn_twohund = (Button) view.findViewById(R.id.btn_twohundered);


        // The hh pattern gives 12-hour hours and the a pattern appends the AM/PM marker.
        DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        dateFormatter.setLenient(false);
        Date today = new Date();
        Date = dateFormatter.format(today);
        System.out.println("postpaid :::" + Date);

        // Every button in this screen routes to onClick, which dispatches on the view id.
        btn_valutstate.setOnClickListener(this);
        txt_addMoney.setOnClickListener(this);

        btn_fifty.setOnClickListener(this);
        btn_hund.setOnClickListener(this);

        btn_twohund.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The preset buttons only fill the amount field; nothing is sent until the add-money
            // button is pressed.
            case R.id.btn_fifty:
                editTextAddMoney.setText("50");
                break;

            case R.id.btn_hundered:
                editTextAddMoney.setText("100");
                break;

            case R.id.btn_twohundered:
                editTextAddMoney.setText("200");
                break;

            // The connection is checked before the amount is handed on, so offline taps only show
            // a toast.
            case R.id.addMoney:
                if (!Utils.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
                } else {
                    attemptLogin();
                }
                break;
            case R.id.valletStatemen:
                // The statement screen is started with no extras.
                Intent intent = new Intent(getActivity(), ActivityValutStatement.class);
                getActivity().startActivity(intent);
                break;


        }
    }


    /**
     * Validates the amount field and, if it is filled, starts ActivityWallet with the trimmed text
     * as the string extra "amount". Only emptiness is checked: an input of " 50 " is sent as "50",
     * and non-numeric text is passed through unchanged.
     */
    private void attemptLogin() {

        editTextAddMoney.setError(null);
        String amount = editTextAddMoney.getText().toString().trim();
        System.out.println("from walllet :"+amount );
        boolean cancel = false;
        if (TextUtils.isEmpty(amount)) {
            editTextAddMoney.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        // On an empty field the error set above stays visible and no activity is started.
        if (cancel) {
        } else {
            try {
                    Intent intent = new Intent(getActivity(), ActivityWallet.class);
                    intent.putExtra("amount",amount);
                    getActivity().startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the balance refresh on every resume, not only the first, so coming back from
     * ActivityWallet reloads the displayed balance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Utils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
        } else {
            try {
                new WalletAsyncTaskRunner().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * doInBackground only starts the callback-based storage lookup and returns an empty string.
     * The result arrives in the App42 callbacks, which is why onPostExecute is empty.
     */
    private class WalletAsyncTaskRunner extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progress = new ProgressDialog(getContext());
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Updating Wallet");
            progress.setMessage("Loading...");
            progress.show();
        }

        @Override
        public String doInBackground(String... strings) {

            getUserDetail();

            return "";
        }

        @Override
        public void onPostExecute(final String s) {

        }


    }




    /**
     * First step of the refresh chain: it finds WALLET documents whose "userid" equals
     * ActivityMain.objectID, and on success it calls readWallet on the UI thread.
     */
    private void getUserDetail() {

        String Key = "userid";

        historyListItems = new ArrayList<>();
        System.out.println("objectid" + ActivityMain.objectID);

        storageService.findDocumentByKeyValue(dbName, collectionName, Key, ActivityMain.objectID, new App42CallBack() {
            public void onSuccess(Object response) {

                storage = (Storage) response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());

                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                int i = 0;
                while (i < jsonDocList.size()) {
                    System.out.println("objectId find is get" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is get " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find get" + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find objr get" + jsonDocList.get(i).getJsonDoc());
                    server_response = jsonDocList.get(i).getJsonDoc();
                    System.out.println("HistoryFragment is get " + server_response);
                    historyListItems.add(server_response);
                    i++;
                    // The response can arrive after the fragment is detached; stopping here avoids
                    // touching a null activity.
                    if (getActivity() == null) return;
                    // Posted inside the loop, so the dialog is dismissed and readWallet is called
                    // once per matching document: two documents mean two USER lookups. With zero
                    // documents neither happens and the dialog stays up.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                progress.dismiss();
                                readWallet();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });



                }
            }

            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message" + ex.getMessage());
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The failure toast and dismissal wait 3 seconds. The context is rechecked
                        // inside the delayed task because the fragment can detach during the wait.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() == null) return;
                                progress.dismiss();
                                Toast.makeText(getContext(), "No Money Try Again..", Toast.LENGTH_SHORT).show();
                            }
                        }, 3000);

                    }
                });
            }


        });
    }




    /**
     * Looks up the USER document whose id is ActivityMain.objectID and hands its JSON to
     * getwallet1.
     */
    private void readWallet() {
        String key = "phone";
        String key1 = "password";
        Query q1 = QueryBuilder.build(key, ActivityMain.mail, QueryBuilder.Operator.EQUALS);
        Query q2 = QueryBuilder.build(key1, ActivityMain.password, QueryBuilder.Operator.EQUALS);
        QueryBuilder.compoundOperator(q1, QueryBuilder.Operator.AND, q2);
        storageService.findDocumentById(dbName, collectionNameUser,ActivityMain.objectID, new App42CallBack() {
            public void onSuccess(Object response) {

                storage = (Storage) response;
                System.out.println("dbName is wallet " + storage.getDbName());
                System.out.println("collection Name is wallet" + storage.getCollectionName());

                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                int i = 0;
                // Only the last document's JSON and id survive the loop; a single-id lookup
                // normally returns one.
                while (i < jsonDocList.size()) {
                    System.out.println("objectId find is wallet " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is wallet" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find wallet" + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find wallet" + jsonDocList.get(i).getDocId());
                    server_responssewallet = jsonDocList.get(i).getJsonDoc();
                    userobjectid = jsonDocList.get(i).getDocId();
                    i++;
                }


               if (getActivity() == null) return;
               getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getwallet1 runs before the "amount" preference is cleared. If
                            // getwallet1 throws, for example on a non-numeric wallet value, the
                            // catch skips the preference write.
                            getwallet1(server_responssewallet, userobjectid);
                            PrefConnect.writeString(getActivity(), "amount", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });



            }

            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message wallet" + ex.getMessage());
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog is closed after 3 seconds, with no message, and
                        // the balance label keeps its old text.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                progress.dismiss();




                            }
                        }, 3000);



                    }
                });
            }
        });
    }

    String userobjectid;

    /**
     * Parses the USER JSON and shows the balance. For example, {"wallet":"150",...} sets
     * UserwalletBalance to 150 and the label to "Rs. 150/-". All five keys are required; a missing
     * key jumps to the catch, leaving that field, the later fields and the balance at their
     * previous values.
     */
    private void getwallet1(String server_responssewallet, String userobjectid) {
        String res = server_responssewallet;
        System.out.println("from api wallet "+userobjectid);
        try {
            JSONObject jsonObjec = new JSONObject(res);
                    walletUser = jsonObjec.getString("wallet");
                    walletUserno = jsonObjec.getString("phone");
                    walletUseremail = jsonObjec.getString("email");
                    walletUsername = jsonObjec.getString("name");
                    walletUserpsw = jsonObjec.getString("password");

            // Integer.valueOf accepts only whole numbers, so "150.50" or "" throws
            // NumberFormatException. That exception is not caught here and reaches the try/catch
            // in readWallet's runnable, so the label is not updated.
            UserwalletBalance = Integer.valueOf(walletUser);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("assign prepaid amount to wallet wallet  "+walletUseremail);

        // If no parse has ever succeeded, UserwalletBalance is still null and the label reads "Rs.
        // null/-".
        txt_remaing.setText("Rs. " + UserwalletBalance + "/-");

        editTextAddMoney.setHint("Enter Amount");



    }
    /**
     * Reads the "remaining" field from a JSON string and shows it as-is. On a parse failure the
     * previous getuseramount value is shown instead.
     */
    private void userProfile(String server_response) {
        String res = server_response;
        System.out.println("server responds is " + res);
        try {
            JSONObject jsonObjec = new JSONObject(res);
            getuseramount = jsonObjec.getString("remaining");
            System.out.println("jsonobjec " + getuseramount + ";;;dsgfsdghdf::" + getuseroperator + "dsfdsf" + getdata + "dsfsdg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        txt_remaing.setText(getuseramount);
    }
}
