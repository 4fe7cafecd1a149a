/*
 * Lets the user pay an electricity bill from an in-app wallet, and tops the wallet up through the
 * PayUmoney SDK when the balance falls short. A click checks the account number and the
 * whole-rupee amount. A background task then reads the user's App42 storage document, and
 * getwallet either books the bill at once or sends the shortfall to the payment screen. A booking
 * is an HTTP GET whose JSON status chooses between the failure dialog and a chain that stores the
 * reduced wallet, a HISTORY record and a WALLET debit record. After a successful payment the
 * wallet is credited with the shortfall, a credit record is stored and the booking runs again.
 * Most state, including the progress dialog, the balance and the amounts, lives in fields shared
 * by these callbacks.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.payUMoney.sdk.PayUmoneySdkInitilizer;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the spinner listener so that each pick of a provider label sets result, the provider
 * id sent with the booking request.
 */
public class ActivityElectricBooking extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * server_response holds the raw body of the booking reply, status and message come from its
     * JSON, and parameters is the full request URL built for it.
     */
    String server_response, status, parameters, message;
    //App42
    String server_responssewallet, userobjectid;
    /**
     * Filled by the second read of the user document after a payment, and kept apart from the
     * fields filled by the first read in apicall.
     */
    String server_responssewalletPay, userobjectidPay;
    /**
     * The latest App42 response; each storage callback overwrites it.
     */
    Storage storage;
    StorageService storageService;
    /**
     * dbName and collectionName locate the user document that holds the profile and the wallet
     * balance; the wallet and history pairs below use the same database with other collections.
     */
    String dbName = "INTELPAY";
    String collectionName = "USER";
    /**
     * Timestamp text formatted once in onCreate; every history and wallet record written from this
     * screen carries this same value, even if the booking happens much later.
     */
    String Date;
    String dbNameWallet = "INTELPAY";
    String collectionNameWallet = "WALLET";
    String dbNameOrder = "INTELPAY";
    String collectionNameOrder = "HISTORY";
    /**
     * JSON holders for the parsed user documents, the booking reply, the new history and wallet
     * records, and the rewritten user documents.
     */
    JSONObject jsonObjec, jsonObjecPay, jsonObjj, jsonhistory, jsonwallet, jsonwalletPay, newJsonObject, newJsonObjectPay;
    @BindView(R.id.line1)
    LinearLayout line1;
    ArrayAdapter<String> adapterBusinessType;
    /**
     * Labels in spinner order; onItemSelected matches these exact strings, so a renamed or added
     * label needs a matching branch there, or result keeps its previous value.
     */
    String[] businessType = {"BSES Yamuna - DELHI", "BSES Rajdhani - DELHI", "NORTH DELHI POWER LIMITED", "Ajmer Vidyut Vitran Nigam - Rajasthan", "CSPDCL - Chhattisgarh", "Torrent Power - Gujarat", "Uttar Gujarat Vij Company", "Reliance Energy - Mumbai", "Uttar Haryana Bijli Vitran NIgam",
            "West Bengal Electricity Distributed Nigam", "BEST Undertaking - Mumbai", "Tata Power Delhi Limited", "PANJAB STATE POWER CORPORATION", "TAMIL NADU ELECTICITY BOARD", "DAKSHIN GUJARAT VIJ COMPANY", "MADHYA GUJARAT VIJ COMPANY", "PASCHIM GUJARAT VIJ COMPANY", "CESC - WEST BENGAL", "Jaipur Vidyut Vitran Nigam - RAJASTHAN", "BESCOM - BENGALURU", "JODHPUR VIDYUT VITRAN NIGAM",
            "South bihar power distribution company", "North bihar power distribution company", "Southern Power - ANDHRA PRADESH", "Southern Power - TELANGANA", "Madhya Kshetra Vitaran - MADHYA PRADESH", "Rajasthan Vidyut Vitran Nigam Limited", "MSEDC - MAHARASHTRA", "INDIA POWER LTD", "Jamshedpur Utilities & Services (JUSCO)", "Noida Power - NOIDA", "Brihan Mumbai Electric Supply and Transport Undertaking",
            "Paschim Kshetra Vitaran - MADHYA PRADESH", "Uttar Pradesh Power Corporation Limited (UPPCL)", "APDCL - ASSAM", "TSECL - TRIPURA"};

    @BindView(R.id.spinner_operatorelectricBoard)
    Spinner spinnerOperatorelectricBoard;
    @BindView(R.id.edt_ebNo)
    EditText edtEbNo;
    @BindView(R.id.edt_billAmount)
    EditText edtBillAmount;

    @BindView(R.id.btn_elecBoadr)
    Button btnElecBoadr;
    /**
     * Profile values parsed in getwallet; check writes them back alongside the new balance, and
     * makePayment fills the payment form from them.
     */
    String elcWalletApi, elcmobilenoApi, elcEmailApi, elcUsernameApi, elcPasswordApi;
    /**
     * The same profile values from the second read after a payment; getafterUpdateWallet writes
     * them back with the credited balance.
     */
    String ecWalletApiPay, ecmobilenoApiPay, ecEmailApiPay, ecUsernameApiPay, ecPasswordApiPay;
    /**
     * walletBalance is the balance in whole rupees as last parsed from storage; edt_ebAmount is
     * the bill amount parsed in apicall.
     */
    Integer walletBalance, edt_ebAmount;
    /**
     * Wallet balance after the bill is deducted, as text, stored in the user document and shown on
     * the receipt.
     */
    String balanceafterReg;
    /**
     * Account number as typed; it is sent as the number parameter and shown in both dialogs.
     */
    String edt_ebmobileNo;
    //PayUMoney
    public static final String TAG = "PayUMoney";
    /**
     * Built by makePayment, then carries the merchant hash into the SDK's payment activity.
     */
    PayUmoneySdkInitilizer.PaymentParam paymentParam;
    String serverCalculatedHash;
    PayUmoneySdkInitilizer.PaymentParam.Builder builder;
    /**
     * result is the provider id sent as provider_id; rechargeWalletAmountPayubiz is the shortfall,
     * both the amount charged and the amount later credited.
     */
    Integer result, rechargeWalletAmountPayubiz;
    /**
     * One shared dialog reference; each stage replaces or dismisses it, so whichever dialog is
     * current is the one the next callback closes.
     */
    ProgressDialog progress;
    TextView txt_odId, txt_odAmount, txt_odNo, txt_opname, txt_currentbalance;
    TextView txt_sucess, txt_fail;
    /**
     * Label of the selected provider, used as the operator name in the history record and in both
     * dialogs.
     */
    String item;
    /**
     * UpdateAmountPay is the credited balance text; paidid is the payid from the booking reply,
     * shown as the order id; the remaining fields keep document ids and JSON from update
     * responses.
     */
    String UpdateAmountPay, paidid, docIdcheckOnsucess, docIdcheckOnsucessupdate, server_rsaddMonyWalletupdate;

    /**
     * Base id that only the first spinner entry uses.
     */
    Integer opid = 34;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.texttitle)
    TextView texttitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_booking);
        ButterKnife.bind(this);
        // App42 is initialised with the key pair ahead of buildStorageService further down, so the
        // service is built after this setup.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        //Date
        DateFormat obj = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        obj.setLenient(false);
        java.util.Date today = new java.util.Date();
        // Formats with the pattern day-month-year, then 12-hour time with an AM/PM marker; it is
        // captured once, when the screen opens.
        Date = obj.format(today);
        System.out.println("postpaid :::" + Date);
        //App42 storage
        storageService = App42API.buildStorageService();

        //layout
        texttitle.setText("Electric Bill");
        //spinner
        spinnerOperatorelectricBoard.setOnItemSelectedListener(this);
        // Creating adapter for spinner
        adapterBusinessType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, businessType);
        // Drop down layout style
        adapterBusinessType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter is attached after the listener is set, so selections from this adapter reach
        // onItemSelected.
        spinnerOperatorelectricBoard.setAdapter(adapterBusinessType);
    }

    @OnClick({R.id.btn_elecBoadr, R.id.image_back})
    public void onViewClicked(View view) {
        // The bill button and the back image share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_elecBoadr:
                attemptLogin();
                break;
            case R.id.image_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        // The label text at position i is what every branch below compares.
        item = parent.getItemAtPosition(i).toString();

        // The first label sits at position 0, so the i > 0 test fails for it and result becomes
        // opid, 34; every other label gets a fixed id below.
        if (item.equals("BSES Yamuna - DELHI")) {
            if (i > 0) {
                result = opid + i;
                Log.e("TAG", "count" + result);
            } else {
                result = opid;
                Log.e("TAG", "count" + result);
            }
        } else if (item.equals("BSES Rajdhani - DELHI")) {
            // The ids are not consecutive (35, 36, then 48), so the position alone cannot replace
            // this lookup.
            result = 35;
            Log.e("TAG", "count" + result);
        } else if (item.equals("NORTH DELHI POWER LIMITED")) {
            result = 36;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Ajmer Vidyut Vitran Nigam - Rajasthan")) {
            result = 48;
            Log.e("TAG", "count" + result);
        } else if (item.equals("CSPDCL - Chhattisgarh")) {
            result = 50;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Torrent Power - Gujarat")) {
            result = 52;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Uttar Gujarat Vij Company")) {
            result = 54;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Reliance Energy - Mumbai")) {
            result = 55;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Uttar Haryana Bijli Vitran NIgam")) {
            result = 56;
            Log.e("TAG", "count" + result);
        } else if (item.equals("West Bengal Electricity Distributed Nigam")) {
            result = 57;
            Log.e("TAG", "count" + result);
        } else if (item.equals("BEST Undertaking - Mumbai")) {
            result = 59;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Tata Power Delhi Limited")) {
            result = 63;
            Log.e("TAG", "count" + result);
        } else if (item.equals("PANJAB STATE POWER CORPORATION")) {
            result = 69;
            Log.e("TAG", "count" + result);
        } else if (item.equals("TAMIL NADU ELECTICITY BOARD")) {
            result = 71;
            Log.e("TAG", "count" + result);
        } else if (item.equals("DAKSHIN GUJARAT VIJ COMPANY")) {
            result = 74;
            Log.e("TAG", "count" + result);
        } else if (item.equals("MADHYA GUJARAT VIJ COMPANY")) {
            result = 75;
            Log.e("TAG", "count" + result);
        } else if (item.equals("PASCHIM GUJARAT VIJ COMPANY")) {
            result = 76;
        } else if (item.equals("CESC - WEST BENGAL")) {
            result = 83;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Jaipur Vidyut Vitran Nigam - RAJASTHAN")) {
            result = 86;
            Log.e("TAG", "count" + result);
        } else if (item.equals("BESCOM - BENGALURU")) {
            result = 87;
            Log.e("TAG", "count" + result);
        } else if (item.equals("JODHPUR VIDYUT VITRAN NIGAM")) {
            result = 88;
            Log.e("TAG", "count" + result);
        } else if (item.equals("South bihar power distribution company")) {
            result = 89;
            Log.e("TAG", "count" + result);
        } else if (item.equals("North bihar power distribution company")) {
            result = 90;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Southern Power - ANDHRA PRADESH")) {
            result = 93;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Southern Power - TELANGANA")) {
            result = 94;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Madhya Kshetra Vitaran - MADHYA PRADESH")) {
            result = 96;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Rajasthan Vidyut Vitran Nigam Limited")) {
            result = 97;
            Log.e("TAG", "count" + result);
        } else if (item.equals("MSEDC - MAHARASHTRA")) {
            result = 98;
            Log.e("TAG", "count" + result);
        } else if (item.equals("INDIA POWER LTD")) {
            result = 99;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Jamshedpur Utilities & Services (JUSCO)")) {
            result = 100;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Noida Power - NOIDA")) {
            result = 101;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Brihan Mumbai Electric Supply and Transport Undertaking")) {
            result = 102;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Paschim Kshetra Vitaran - MADHYA PRADESH")) {
            result = 103;
            Log.e("TAG", "count" + result);
        } else if (item.equals("Uttar Pradesh Power Corporation Limited (UPPCL)")) {
            result = 105;
            Log.e("TAG", "count" + result);
        } else if (item.equals("APDCL - ASSAM")) {
            result = 113;
            Log.e("TAG", "count" + result);
        } else if (item.equals("TSECL - TRIPURA")) {
            result = 114;
            // A label matching no branch leaves result unchanged from the last selection.
            Log.e("TAG", "count" + result);
        }

    }

    /**
     * Nothing to reset; result keeps the last chosen id.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Checks both fields, marks each failing one with an error, and starts the booking task only
     * when both pass and a network is available.
     */
    private void attemptLogin() {
        // Reset errors.
        edtEbNo.setError(null);
        // Clearing old errors first means a corrected field loses its marker on the next click.
        edtBillAmount.setError(null);

        // Store values at the time of the login attempt.
        String ebNo = edtEbNo.getText().toString();
        String ebAmount = edtBillAmount.getText().toString();
        //Check for empty data
        Log.e("ebNo", ebNo);
        Log.e("ebAmount", ebAmount);
        boolean cancel = false;
        View focusView = null;
        //Check for a valid Number.
        if (TextUtils.isEmpty(ebNo)) {
            edtEbNo.setError(getString(R.string.error_field_required));
            focusView = edtEbNo;
            cancel = true;
        }
        if (TextUtils.isEmpty(ebAmount)) {
            edtBillAmount.setError(getString(R.string.error_field_required));
            focusView = edtBillAmount;
            cancel = true;
        } else if (!ebAmount.matches("[0-9]{1,9}")) {
            edtBillAmount.setError("Enter the amount in whole rupees");
            focusView = edtBillAmount;
            cancel = true;
        }
        if (!cancel) {
            // When Utils reports no network only a toast shows, and nothing is sent.
            if (!Utils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    new EBBookingfromUSer().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the spinner and runs apicall off the UI thread. onPostExecute does nothing, because
     * the flow goes on in App42 callbacks, which dismiss the dialog themselves.
     */
    private class EBBookingfromUSer extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(ActivityElectricBooking.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Process");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // apicall only starts an asynchronous lookup, so this returns before the user document
            // arrives.
            apicall();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {


        }
    }

    /**
     * Reads both fields, then looks up the signed-in user's document by ActivityMain.objectID; the
     * result goes to getwallet on the UI thread.
     */
    private void apicall() {
        edt_ebmobileNo = edtEbNo.getText().toString();
        // Relies on the digits-only check in attemptLogin for the text to parse as an Integer.
        edt_ebAmount = Integer.valueOf(edtBillAmount.getText().toString());

        // The callbacks hand their work to runOnUiThread, so getwallet can touch dialogs and start
        // AsyncTasks from the UI thread.
        storageService.findDocumentById(dbName, collectionName, ActivityMain.objectID, new App42CallBack() {
            public void onSuccess(Object response) {
                storage = (Storage) response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                // If several documents come back, the last one's JSON and id win; a lookup by id
                // is expected to return one.
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId find is user " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is user " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find user " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find user " + jsonDocList.get(i).getDocId());
                    server_responssewallet = jsonDocList.get(i).getJsonDoc();
                    userobjectid = jsonDocList.get(i).getDocId();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getwallet(server_responssewallet, userobjectid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Closes the spinner from EBBookingfromUSer and tells the user to retry; nothing has
            // been booked or charged at this point.
            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityElectricBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Parses the profile and the balance, then either books straight from the wallet or starts a
     * payment for the difference.
     */
    private void getwallet(String server_responssewallet, String userobjectid) {
        String serres = server_responssewallet;
        String id = userobjectid;
        System.out.println("from api  " + id);
        try {
            jsonObjec = new JSONObject(serres);
            elcWalletApi = jsonObjec.getString("wallet");
            elcmobilenoApi = jsonObjec.getString("phone");
            elcEmailApi = jsonObjec.getString("email");
            elcUsernameApi = jsonObjec.getString("name");
            elcPasswordApi = jsonObjec.getString("password");
            // The wallet is stored as text in the document, so it is parsed to an Integer for the
            // comparison below.
            walletBalance = Integer.valueOf(elcWalletApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("assign prepaid amount to wallet  " + elcWalletApi);
        // A balance of 500 and a bill of 300 go straight to booking; a balance of 300 and a bill
        // of 500 take the else branch with a shortfall of 200. Equal amounts book directly.
        if (edt_ebAmount <= walletBalance) {
            System.out.println("Recharch API if");
            DateFormat.getDateTimeInstance().format(new Date());
            try {
                new EBBookinAPi().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The spinner is closed before the payment screen takes over.
            progress.dismiss();
            System.out.println("paymen gateway edit :" + edt_ebAmount);
            System.out.println("paymen gateway api :" + walletBalance);
            // Only the difference is charged; the wallet covers the rest once the credit lands.
            rechargeWalletAmountPayubiz = edt_ebAmount - walletBalance;
            System.out.println("paymen gateway api else::::: " + rechargeWalletAmountPayubiz);
            try {
                // Plays the spoken prompt, then opens the payment screen; both run on the UI
                // thread because getwallet is posted there.
                checklaguage();
                makePayment();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Sends the booking request and passes the reply's status to check. Both direct bookings and
     * the rebooking after a wallet credit run through here.
     */
    private class EBBookinAPi extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The earlier spinner is dismissed, a second dialog is shown and closed at once, and a
            // new "Profile" spinner replaces both.
            progress.dismiss();
            progress = ProgressDialog.show(ActivityElectricBooking.this, "Process!!!", "Loading...", true);
            progress.dismiss();
            progress = new ProgressDialog(ActivityElectricBooking.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Profile");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {
            // Reset so that a reply from an earlier run cannot carry over; a non-200 reply or an
            // IOException leaves server_response null, which onPostExecute reports as a network
            // problem.
            server_response = null;
            status = null;
            // Only the number is URL-encoded. For account 1234, provider 34 and amount 300 this
            // appends "&number=1234&provider_id=34&amount=300&client_id=" plus the user document
            // id.
            parameters = Api.BASEURL + "&number=" + Uri.encode(edt_ebmobileNo) + "&provider_id="+ result + "&amount=" + edt_ebAmount+"&client_id="+userobjectid;
            System.out.println("testtest1" + parameters);
            System.out.println("testtest2" + parameters);
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(parameters);
            try {
                HttpResponse response = httpclient.execute(httpget);
                // Only a 200 reply keeps its body; any other status is logged and treated like no
                // reply.
                if (response.getStatusLine().getStatusCode() == 200) {
                    server_response = EntityUtils.toString(response.getEntity());
                    System.out.println("testtest3" + server_response);
                } else {
                    System.out.println("testtest4" + server_response);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void args) {
            // do UI work here
            if (server_response != null) {
                try {
                    // If parsing fails partway, status keeps whatever was read: it stays null when
                    // the body is not JSON, which check treats as failure, but it keeps its value
                    // when only payid is missing.
                    jsonObjj = new JSONObject(server_response);
                    status = jsonObjj.getString("status");
                    message = jsonObjj.getString("message");
                    paidid = jsonObjj.getString("payid");
                    System.out.println("status" + status + "message" + message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // check runs on the UI thread here and may start storage writes and dialogs.
                check(status);

            } else {
                // No body came back, so the wallet is left untouched.
                progress.dismiss();
                Toast.makeText(ActivityElectricBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*App42: on success deduct the amount from the wallet */
    private void check(String status) {
        // Anything other than null or the exact string failure counts as success, so any other
        // status text leads to a wallet deduction.
        if (status == null || status.equals("failure")) {
            try {
                // On failure the wallet is not changed, and the dialog shows the balance as it
                // was.
                progress.dismiss();
                dialogFunctionprepaidfailur();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("sts" + status);

            System.out.println("from wallet add " + walletBalance);
            System.out.println("edit text amount" + edtBillAmount);
            // For a balance of 500 and a bill of 300 this gives "200"; it is stored as text, the
            // same form getwallet reads back with getString and Integer.valueOf.
            balanceafterReg = String.valueOf(walletBalance - edt_ebAmount);
            System.out.println("after minze " + balanceafterReg + "message");
            String docId = userobjectid;
            try {
                // The rewritten document carries over phone, email, name and password from
                // getwallet, along with the new wallet value.
                newJsonObject = new JSONObject();
                newJsonObject.put("phone", elcmobilenoApi);
                newJsonObject.put("email", elcEmailApi);
                newJsonObject.put("name", elcUsernameApi);
                newJsonObject.put("password", elcPasswordApi);
                newJsonObject.put("wallet", balanceafterReg);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The history and debit records are written only after this update succeeds, and both
            // use the id that comes back.
            storageService.updateDocumentByDocId(dbName, collectionName, docId, newJsonObject, new App42CallBack() {
                public void onSuccess(Object response) {
                    storage = (Storage) response;
                    System.out.println("dbName is " + storage.getDbName());
                    System.out.println("collection Name is " + storage.getCollectionName());
                    ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                    for (int i = 0; i < jsonDocList.size(); i++) {
                        System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                        System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                        System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                        System.out.println("Jsondoc is " + jsonDocList.get(i).getDocId());
                        // Keeps the last returned document id for the two records started below.
                        docIdcheckOnsucess = jsonDocList.get(i).getDocId();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both inserts start together; only the wallet insert's success closes
                            // the spinner and shows the receipt, while the history insert just
                            // toasts on failure.
                            try {
                                createUserOrder(docIdcheckOnsucess);
                                createUserWallet(docIdcheckOnsucess);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // The deduction was not saved, so no records are written and no receipt is shown.
                public void onException(Exception ex) {
                    System.out.println("Exception Message" + ex.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.dismiss();
                            Toast.makeText(ActivityElectricBooking.this, "Error Exception", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores one history record of the booking, linked to the user by document id.
     */
    private void createUserOrder(String docIdcheckOnsucess) {
        String docID = docIdcheckOnsucess;
        System.out.println("Exception Message" + docID);
        try {
            jsonhistory = new JSONObject();
            jsonhistory.put("amount", edt_ebAmount);
            jsonhistory.put("career", item);
            jsonhistory.put("userid", docID);
            jsonhistory.put("number", edt_ebmobileNo);
            jsonhistory.put("date", Date);
            // The type is always the fixed text PrePaid, whatever provider was chosen.
            jsonhistory.put("type", "PrePaid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success only logs; the spinner is left to createUserWallet's callback.
        storageService.insertJSONDocument(dbNameOrder, collectionNameOrder, jsonhistory, new App42CallBack() {
            @Override
            public void onSuccess(Object o) {
                storage = (Storage) o;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is " + jsonDocList.get(i).getJsonDoc());
                }
            }

            @Override
            public void onException(Exception e) {
                System.out.println("Exception Message" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityElectricBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Stores a debit record with the bill amount and the remaining balance, then shows the receipt
     * once it is saved.
     */
    private void createUserWallet(String docIdcheckOnsucess) {
        String docID = docIdcheckOnsucess;
        System.out.println("Exception Message" + docID);
        System.out.println("Exception Message" + balanceafterReg);
        try {
            jsonwallet = new JSONObject();
            jsonwallet.put("amount", edt_ebAmount);
            // remaining is the post-deduction balance worked out in check.
            jsonwallet.put("remaining", balanceafterReg);
            jsonwallet.put("status", "Debit");
            jsonwallet.put("userid", docID);
            jsonwallet.put("date", Date);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        storageService.insertJSONDocument(dbNameWallet, collectionNameWallet, jsonwallet, new App42CallBack() {
            @Override
            public void onSuccess(Object o) {
                storage = (Storage) o;
                System.out.println("dbName is wallet" + storage.getDbName());
                System.out.println("collection Name is wallet" + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is wallet" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is wallet" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is wallet" + jsonDocList.get(i).getJsonDoc());
                }

                // The spinner closes and the receipt opens only after the debit record is stored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progress.dismiss();
                            dialogFunctionprepaid();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onException(Exception e) {
                System.out.println("Exception Message wallet" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityElectricBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * Shows the receipt: account number, provider label, amount, remaining balance and the payid
     * as the order id; its button leads back to ActivityMain.
     */
    public void dialogFunctionprepaid() {
        Dialog dialog = new Dialog(ActivityElectricBooking.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.activity_reachsucesspop);
        dialog.show();
        txt_sucess = (TextView) dialog.findViewById(R.id.txtSucessid);
        txt_odId = (TextView) dialog.findViewById(R.id.tctpop_orderId);
        txt_odAmount = (TextView) dialog.findViewById(R.id.txt_orderAmount);
        txt_odNo = (TextView) dialog.findViewById(R.id.txt_orderNo);
        txt_opname = (TextView) dialog.findViewById(R.id.txtoperatoname);
        txt_currentbalance = (TextView) dialog.findViewById(R.id.currentBalance);
        // The success text comes from the gas_success string resource.
        txt_sucess.setText(R.string.gas_success);
        txt_odNo.setText(edt_ebmobileNo);
        txt_opname.setText(item);
        txt_odAmount.setText(String.valueOf(edt_ebAmount));
        txt_currentbalance.setText(balanceafterReg);
        txt_odId.setText(paidid);

        Button btnre = (Button) dialog.findViewById(R.id.btn_reached);
        btnre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting ActivityMain and finishing this screen means back navigation does not
                // return to the completed booking.
                Intent inmain = new Intent(ActivityElectricBooking.this, ActivityMain.class);
                startActivity(inmain);
                finish();
            }
        });
    }

    /**
     * Reuses the receipt layout but hides the order section and the success text and shows the
     * failure text instead.
     */
    public void dialogFunctionprepaidfailur() {
        Dialog dialog = new Dialog(ActivityElectricBooking.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.activity_reachsucesspop);
        dialog.show();
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearOrder);
        TextView txt_fail = (TextView) dialog.findViewById(R.id.faildid);
        TextView txt_suceess = (TextView) dialog.findViewById(R.id.txtSucessid);
        txt_fail.setText(R.string.gas_failed);
        txt_fail.setVisibility(View.VISIBLE);
        txt_suceess.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        txt_odId = (TextView) dialog.findViewById(R.id.tctpop_orderId);
        txt_odAmount = (TextView) dialog.findViewById(R.id.txt_orderAmount);
        txt_odNo = (TextView) dialog.findViewById(R.id.txt_orderNo);
        txt_opname = (TextView) dialog.findViewById(R.id.txtoperatoname);
        txt_currentbalance = (TextView) dialog.findViewById(R.id.currentBalance);
        txt_odNo.setText(edt_ebmobileNo);
        txt_opname.setText(item);
        txt_odAmount.setText(String.valueOf(edt_ebAmount));
        // Shows walletBalance unchanged, since check skips the deduction on failure.
        txt_currentbalance.setText(String.valueOf(walletBalance));

        Button btnre = (Button) dialog.findViewById(R.id.btn_reached);
        btnre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inmain = new Intent(ActivityElectricBooking.this, ActivityMain.class);
                startActivity(inmain);
                finish();
            }

        });
    }


    /*PayU payment: plays the card details prompt in the chosen language */
    private void checklaguage() {

        // The stored language index, 0 when unset, picks one clip for each value from 0 to 10; any
        // other value plays nothing. The preference is read again for every comparison.
        if (PrefConnect.readInteger(this, "language", 0) == 0) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetails_bengali);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 1) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetails_english);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 2) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetailmic_hindi);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 3) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetails_gujarti);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 4) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetail_punjabi);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 5) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetail_urdu);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 6) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetail_marathi);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 7) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.moderechargemp_tamil);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 8) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetails_telugu);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 9) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetail_malyalam);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 10) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetailmic_kannada);
            ring.start();
        }
    }

    /**
     * True exactly when Double.parseDouble accepts the text.
     */
    private boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Converts the shortfall to the amount to charge: 200 becomes "200" and then 200.0. A null
     * shortfall becomes the text "null", which fails to parse, so 10.0 is charged and a toast says
     * so.
     */
    private double getAmount() {
        Double amount = 10.0;
        if (isDouble(String.valueOf(rechargeWalletAmountPayubiz))) {
            amount = Double.parseDouble(String.valueOf(rechargeWalletAmountPayubiz));
        } else {
            amount = 10.0;
            Toast.makeText(this, "Paying Default Amount ₹10", Toast.LENGTH_LONG).show();
        }

        return amount;
    }


    /**
     * Fills the payment form from the stored profile and the shortfall, signs it with hashCal, and
     * opens the SDK's payment activity; the outcome arrives in onActivityResult.
     */
    public void makePayment() {

        String phone = elcmobilenoApi;
        String productName = "PUMEnvironmentProduction";
        String firstName = elcUsernameApi;
        String merchantId = "YOUR_MERCHANT_ID";//Put your Merchant ID here
        // The prefix plus the current time in milliseconds gives each call made at a different
        // millisecond a different transaction id.
        String txnId = "0nf7" + System.currentTimeMillis();
        String email = elcEmailApi;
        String sUrl = "https://test.payumoney.com/mobileapp/payumoney/success.php";
        String fUrl = "https://test.payumoney.com/mobileapp/payumoney/failure.php";
        // The five udf values are empty both in the builder and in the hash string; the two must
        // agree for the hash to match the parameters.
        String udf1 = "";
        String udf2 = "";
        String udf3 = "";
        String udf4 = "";
        String udf5 = "";
        String key = "YOUR_MERCHANT_KEY";//Put your Public Key
        String salt = "YOUR_MERCHANT_SALT";//Put your Salt
        // Kept as a field, so the builder outlives this call.
        builder = new PayUmoneySdkInitilizer.PaymentParam.Builder();
        builder.setAmount(getAmount())
                .setTnxId(txnId)
                .setPhone(phone)
                .setProductName(productName)
                .setFirstName(firstName)
                .setEmail(email)
                .setsUrl(sUrl)
                .setfUrl(fUrl)
                .setUdf1(udf1)
                .setUdf2(udf2)
                .setUdf3(udf3)
                .setUdf4(udf4)
                .setUdf5(udf5)
                .setKey(key)
                .setMerchantId(merchantId);
        paymentParam = builder.build();
        // getAmount is called again for the log and the hash; each call gives the same value while
        // the shortfall is unchanged.
        Log.e("getamount", String.valueOf(getAmount()));
        // Pipe-joined fields ending in the salt. The amount appears as the double's text, for
        // example 200.0, and with all udf values empty the email is followed by eleven pipes and
        // then the salt.
        serverCalculatedHash = hashCal(key + "|" + txnId + "|" + getAmount() + "|" + productName + "|" + firstName + "|" + email + "|" + udf1 + "|" + udf2 + "|" + udf3 + "|" + udf4 + "|" + udf5 + "||||||" + salt);
        // The hash computed on the device is attached before launch.
        paymentParam.setMerchantHash(serverCalculatedHash);
        // The SDK activity's outcome comes back through onActivityResult.
        PayUmoneySdkInitilizer.startPaymentActivityForResult(this, paymentParam);
    }

    /**
     * Returns the SHA-512 digest of the text as lowercase hex, 128 characters for the 64-byte
     * digest.
     */
    public static String hashCal(String str) {
        // getBytes uses the platform default charset, so names and emails with non-ASCII letters
        // are hashed in that encoding.
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            // The exception case is caught and ignored, so the method returns whatever was
            // appended before it.
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0–255: a byte of -1 becomes 255 and
                // prints as "ff".
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                // A single hex digit is padded, so the byte 0x0A prints as "0a" and every byte
                // takes exactly two characters.
                if (hex.length() == 1)
                    hexString.append("0");
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException nsae) {

        }
        return hexString.toString();
    }

    /**
     * Posts the payment parameters to a hash endpoint and launches payment with the hash it
     * returns instead of a local one.
     */
    private void calculateServerSideHashAndInitiatePayment(final PayUmoneySdkInitilizer.PaymentParam paymentParam) {
        String url = "https://test.payumoney.com/payment/op/calculateHashForTest";
        Toast.makeText(this, "Please wait... Generating hash from server ... ", Toast.LENGTH_LONG).show();
        // method 1 = POST
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a status field does nothing at all.
                    if (jsonObject.has("status")) {
                        String status = jsonObject.optString("status");
                        // Only status "1" counts as success; any other value shows the reply's
                        // result text as a toast.
                        if (status == null || !status.equals("1")) {
                            Toast.makeText(ActivityElectricBooking.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                        } else {
                            String hash = jsonObject.getString("result");
                            Log.i("app_activity", "Server calculated Hash :  " + hash);
                            paymentParam.setMerchantHash(hash);
                            PayUmoneySdkInitilizer.startPaymentActivityForResult(ActivityElectricBooking.this, paymentParam);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A lost connection shows the connect_to_internet string; other errors show the
                // Volley error message.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(ActivityElectricBooking.this, getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ActivityElectricBooking.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The POST form fields are the payment parameters themselves.
                return paymentParam.getParams();
            }
        };
        // A new request queue is made for each call.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001: PayUMoney payment request
        if (requestCode == 1001) {
            Log.e("reques", String.valueOf(requestCode));
            Log.e("reques", String.valueOf(resultCode));
            Log.e("reques", String.valueOf(data));
            // The success message starts with "Payment Success Id", and it is the only message
            // that showDialogMessage turns into a wallet credit.
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "Success - Payment ID : " + data.getStringExtra("paymentId"));
                String paymentId = data.getStringExtra("paymentId");
                showDialogMessage("Payment Success Id : " + paymentId);
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "failure");
                showDialogMessage("cancelled");
            } else if (resultCode == 90) {
                // payment failed
                boolean getresultKey = data != null && !data.getStringExtra("result")
                        .equals("cancel");

                // Shown only when data exists and its result extra is not cancel; otherwise
                // nothing is displayed.
                if (getresultKey) {
                    showDialogMessage("failure");
                }
            } else if (resultCode == 8) {
                // user went back without logging in
                showDialogMessage("User returned without login");
            }
        }
    }

    /**
     * Shows a payment outcome under the TAG title; pressing OK on any message other than the three
     * fixed failure texts starts the wallet credit and rebooking.
     */
    private void showDialogMessage(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TAG);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // For example, "Payment Success Id : " plus the id passes all three checks, while
                // "cancelled" matches one and stops here.
                if (!message.equals("failure") &&
                        !message.equals("User returned without login") &&
                        !message.equals("cancelled")){
                    new PayuBizAsyn().execute();
                }
                // The dialog closes in every case, whether or not crediting started.
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows a spinner and runs PayuBizOnSucess off the UI thread; onPostExecute does nothing,
     * because the App42 callbacks dismiss the dialog.
     */
    private class PayuBizAsyn extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(ActivityElectricBooking.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Process");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only starts an asynchronous lookup, so the task finishes before the credit is saved.
            PayuBizOnSucess();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {


        }
    }

    /*App42: after a successful payment, credit the wallet */
    private void PayuBizOnSucess() {
        // Reads the user document again into the Pay fields, so the shortfall is added to the
        // balance as it is stored now.
        storageService.findDocumentById(dbName, collectionName, ActivityMain.objectID, new App42CallBack() {
            public void onSuccess(Object response) {
                storage = (Storage) response;
                System.out.println("dbName is second " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId find issecond " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is second" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find second" + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find second" + jsonDocList.get(i).getDocId());
                    // As in apicall, the last returned document's JSON and id are kept.
                    server_responssewalletPay = jsonDocList.get(i).getJsonDoc();
                    userobjectidPay = jsonDocList.get(i).getDocId();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getafterUpdateWallet(server_responssewalletPay, userobjectidPay);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message second" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The payment went through but the credit was not saved; only a toast
                        // reports it.
                        progress.dismiss();
                        Toast.makeText(ActivityElectricBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Adds the paid shortfall to the stored wallet and writes the document back, then hands the
     * updated document on.
     */
    private void getafterUpdateWallet(String server_responssewallet, String userobjectid) {
        String serres = server_responssewallet;
        String id = userobjectid;
        System.out.println("from api second " + id);
        try {
            jsonObjecPay = new JSONObject(serres);
            ecWalletApiPay = jsonObjecPay.getString("wallet");
            ecmobilenoApiPay = jsonObjecPay.getString("phone");
            ecEmailApiPay = jsonObjecPay.getString("email");
            ecUsernameApiPay = jsonObjecPay.getString("name");
            ecPasswordApiPay = jsonObjecPay.getString("password");
            // walletBalance holds the pre-credit value here; getUpdateUser replaces it with the
            // credited one later.
            walletBalance = Integer.valueOf(ecWalletApiPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("assign prepaid amount to wallet second  " + ecWalletApiPay);
        Integer fromWallet = Integer.valueOf(ecWalletApiPay);
        System.out.println("Amount is :" + fromWallet);
        // A stored balance of 300 plus a shortfall of 200 gives "500", written as text like the
        // other wallet values.
        UpdateAmountPay = String.valueOf(fromWallet + rechargeWalletAmountPayubiz);
        System.out.println("Amount is plus:" + UpdateAmountPay);

        try {
            newJsonObjectPay = new JSONObject();
            newJsonObjectPay.put("phone", ecmobilenoApiPay);
            newJsonObjectPay.put("email", ecEmailApiPay);
            newJsonObjectPay.put("name", ecUsernameApiPay);
            newJsonObjectPay.put("password", ecPasswordApiPay);
            newJsonObjectPay.put("wallet", UpdateAmountPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Writes back all five fields from the second read, with the wallet replaced by the
        // credited amount.
        storageService.updateDocumentByDocId(dbName, collectionName, id, newJsonObjectPay, new App42CallBack() {
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                System.out.println("dbName is update " + storage.getDbName());
                System.out.println("collection Name is " + "update" + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is update" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is update" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis update" + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is update" + jsonDocList.get(i).getDocId());
                    // Keeps the id and the JSON of the updated document for the credit record and
                    // for refreshing the balance.
                    docIdcheckOnsucessupdate = jsonDocList.get(i).getDocId();
                    server_rsaddMonyWalletupdate = jsonDocList.get(i).getJsonDoc();

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // updateWallet starts the insert whose callback rebooks the bill;
                            // getUpdateUser sets walletBalance from the updated document, and
                            // check later deducts from that value, so 500 minus a 500 bill leaves
                            // 0.
                            updateWallet(docIdcheckOnsucessupdate);
                            getUpdateUser(server_rsaddMonyWalletupdate, docIdcheckOnsucessupdate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            public void onException(Exception ex) {
                System.out.println("Exception Message" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityElectricBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();

                    }
                });

            }
        });

    }

    /**
     * Parses the updated user document and keeps its wallet value as walletBalance, the balance
     * the rebooking deducts from.
     */
    private void getUpdateUser(String server_responssewallets, String docIdcheckOnsucess) {
        String serres = server_responssewallets;
        String id = userobjectid;
        System.out.println("from api second " + id);
        try {
            JSONObject jsonObjecUpdate = new JSONObject(serres);
            String postpaidWalletApiUpdate = jsonObjecUpdate.getString("wallet");
            String postpaidmobilenoApiUpdate = jsonObjecUpdate.getString("phone");
            String postpaidEmailApiUpdate = jsonObjecUpdate.getString("email");
            String postpaidUsernameApiUpdate = jsonObjecUpdate.getString("name");
            String postpaidPasswordApiUpdate = jsonObjecUpdate.getString("password");
            walletBalance = Integer.valueOf(postpaidWalletApiUpdate);
            System.out.println("wallet update " + walletBalance);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores a credit record with the shortfall and the credited balance, then runs the booking
     * again once it is saved.
     */
    private void updateWallet(String docIdcheckOnsucess) {
        String docID = docIdcheckOnsucess;
        System.out.println("Exception Message" + docID);
        try {
            jsonwalletPay = new JSONObject();
            jsonwalletPay.put("amount", String.valueOf(rechargeWalletAmountPayubiz));
            // remaining is the credited balance from getafterUpdateWallet, before the bill is
            // deducted.
            jsonwalletPay.put("remaining", UpdateAmountPay);
            jsonwalletPay.put("status", "Credit");
            jsonwalletPay.put("userid", docID);
            jsonwalletPay.put("date", Date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        storageService.insertJSONDocument(dbNameWallet, collectionNameWallet, jsonwalletPay, new App42CallBack() {
            @Override
            public void onSuccess(Object o) {
                Storage storage = (Storage) o;
                System.out.println("dbName is wallet" + storage.getDbName());
                System.out.println("collection Name is wallet" + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is wallet" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is wallet" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is wallet" + jsonDocList.get(i).getJsonDoc());
                }

                // The credit is saved, so the spinner closes and EBBookinAPi books the bill; its
                // onPreExecute shows a new spinner.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        try {
                            new EBBookinAPi().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onException(Exception e) {
                System.out.println("Exception Message wallet" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        // The wallet is already credited at this point, but the booking does not
                        // run.
                        Toast.makeText(ActivityElectricBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * The back image also routes here; after the default back handling, ActivityMain is started
     * and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intentMain = new Intent(ActivityElectricBooking.this, ActivityMain.class);
        startActivity(intentMain);
        finish();
    }
}
