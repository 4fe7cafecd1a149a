/*
 * Lets a user pay a telephone bill for one of three operators from an in-app wallet kept in App42
 * storage, and tops the wallet up through the PayUmoney SDK when the balance is short. A button
 * click reads the user document from the USER collection. If the wallet covers the amount, the
 * recharge HTTP endpoint is called at once; otherwise the shortfall is charged online, added to
 * the wallet and logged as a Credit entry before the endpoint is called. A successful reply debits
 * the wallet, writes a HISTORY order and a Debit entry, and shows a result popup. The steps chain
 * through storage callbacks and AsyncTasks and pass data through instance fields, so each step
 * relies on fields set by the one before it; one ProgressDialog field spans the whole chain.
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
 * Acts as its own spinner and click listener: onItemSelected fixes the provider id, and onClick
 * routes the back arrow and the pay button.
 */
public class ActivityTelephone extends AppCompatActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener{
    /**
     * Form inputs read by attemptLogin for validation and again by apicall for the values actually
     * sent.
     */
    EditText editTextMobilNo,editTextAmount,editTextAccountNo;
    Button btnTelephone;
    ImageView imgBack;
    TextView txtTitle;
    Spinner spinner_operator;
    /**
     * Order matters, because onItemSelected turns the selected index into the provider id sent to
     * the recharge endpoint; inserting or reordering entries changes which id each label sends.
     */
    String[] businessType = { "MTNL TELEPHONE","BSNL TELEPHONE","AIRTEL TELEPHONE"};
    /**
     * item holds the selected label, which is saved as the order's career and shown in both result
     * popups; the number and account are captured from the inputs in apicall.
     */
    String telePhonemobilNo,telePhoneAccountNo,item;
    /**
     * Fields prefixed telePhone hold the user document as read before the recharge and are written
     * back by check; the tp...Pay fields hold the same document as re-read after an online
     * payment. Date is the timestamp text made once in onCreate, UpdateAmountPay is the topped-up
     * balance, and paidid is the payid from the recharge reply.
     */
    String telePhonemobilenoApi,telePhoneEmailApi,telePhoneUsernameApi,telePhonePasswordApi,telePhoneWalletApi,tpmobilenoApiPay,tpEmailApiPay,tpUsernameApiPay,tpPasswordApiPay,tpWalletApiPay,Date,
            UpdateAmountPay,paidid;
    /**
     * telePhoneAmount is the entered amount as a whole number; rechargeWalletAmountPayubiz is the
     * shortfall charged online and is set only when the wallet cannot cover the amount.
     */
    Integer telePhoneAmount,rechargeWalletAmountPayubiz;
    /**
     * Provider id for the recharge request, set by onItemSelected.
     */
    Integer result;
    ArrayAdapter<String> adapterBusinessType;
    String balanceafterReg;
    /**
     * Base provider id: the first spinner entry maps to it, and each later entry adds its index.
     */
    Integer opid = 31;
    String status,message,operInfo;
    /**
     * parameters is the full recharge request URL; server_response is its body, or null when the
     * call fails or does not return 200.
     */
    String parameters, server_response,server_responssewalletPay,server_rsaddMonyWalletupdate;
    JSONObject jsonObjj, jsonwallet, jsonhistory, newJsonObject,jsonObjecPay,jsonObjec,jsonwalletPay,newJsonObjectPay;
    /**
     * Shared by every async step: each stage that starts replaces it, and each end point (success
     * popup, failure popup or error toast) dismisses it. Telephonerecharge dismisses it before
     * making its own, so a dialog must already exist when that task starts.
     */
    ProgressDialog progress;
    /**
     * Wallet balance as an Integer, overwritten by each parse of a user document; check subtracts
     * the amount from whatever value it holds last.
     */
    Integer walletBalance;
    public static final String TAG = "PayUMoney";
    /**
     * Payment request parts kept as fields; makePayment rebuilds both on each call.
     */
    PayUmoneySdkInitilizer.PaymentParam.Builder builder;
    PayUmoneySdkInitilizer.PaymentParam paymentParam;
    /**
     * SHA-512 hex digest attached to the payment params in makePayment.
     */
    String serverCalculatedHash;
    StorageService storageService;
    Storage storage;
    /**
     * userobjectidcheck is the user document id from the first read; it is both the client_id sent
     * with the recharge and the document that check updates.
     */
    String docIdcheckOnsucess,docIdcheckOnsucessupdate,server_responssewalletcheck,userobjectidPay,
            userobjectidcheck;
    /**
     * USER holds the profile and wallet balance, HISTORY holds one entry per recharge order, and
     * WALLET holds one Credit or Debit entry per balance change; all three share one database
     * name.
     */
    String dbName = "INTELPAY";
    String collectionName = "USER";
    String dbNameOrder = "INTELPAY";
    String collectionNameOrder = "HISTORY";
    String dbNameWallet = "INTELPAY";
    String collectionNameWallet = "WALLET";
    /**
     * Views of the result popup, looked up again each time a popup is built.
     */
    TextView txt_odId,txt_odAmount,txt_odNo,txt_opname,txt_sucess,txt_fail,txt_currentbalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone);

        // The storage client must be initialised before buildStorageService, and storageService
        // serves every later read and write on this screen.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();
        // Formatted once, so every record written while this screen stays open carries the time it
        // opened, as day-month-year with a 12-hour clock and AM/PM marker; non-lenient mode
        // affects only parsing, not this format call.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        df.setLenient(false);
        Date today = new Date();
        Date = df.format(today);
        System.out.println("postpaid :::"+Date);

        imgBack = (ImageView) findViewById(R.id.image_back);
        txtTitle = (TextView) findViewById(R.id.texttitle);

        editTextMobilNo = (EditText) findViewById(R.id.telePhonemobileno);
        editTextAmount = (EditText) findViewById(R.id.telePhoneAmount);
        editTextAccountNo= (EditText) findViewById(R.id.telePhoneAccountno);
        btnTelephone = (Button) findViewById(R.id.btn_telephone);

        spinner_operator = (Spinner) findViewById(R.id.spinner_operatordatacrd);
        spinner_operator.setOnItemSelectedListener(this);
        adapterBusinessType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, businessType);
        adapterBusinessType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_operator.setAdapter(adapterBusinessType);

        txtTitle.setText("Telephone");

        imgBack.setOnClickListener(this);
        btnTelephone.setOnClickListener(this);

    }
    /**
     * Records the chosen label and maps its index to a provider id: index 0 gives 31, index 1
     * gives 32 and index 2 gives 33. Both branches compute the same thing, since opid plus 0 is
     * opid.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        item = parent.getItemAtPosition(position).toString();
        // provider ids follow the spinner order, starting at opid
        if (position > 0) {
            result=opid+position;
            Log.e("TelepTAG","count"+result);
        } else {
            result=opid;
            Log.e("TelepTAG","count"+result);
        }

        Log.e("TAG","Here is the Spinner Item Selected "+item);
    }
    /**
     * Nothing to change here; item and result keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The back arrow goes through onBackPressed to the main screen; the pay button starts
     * validation and the whole payment chain.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.image_back :

                onBackPressed();

                break;
            case R.id.btn_telephone :

                attemptLogin();

                break;
        }
    }

    /**
     * Validates the form before any network work. Mobile number and amount must be non-empty, and
     * both errors can show at once because cancel is only set, never returned early; the account
     * field is not checked. With no connection it only shows a toast; otherwise it starts
     * TelephoneRechargefromUSer, which shows the progress dialog and calls apicall.
     */
    private void attemptLogin() {

        // Clears errors left from a previous attempt so only current problems are flagged.
        editTextMobilNo.setError(null);
        editTextAmount.setError(null);

        String mobileno = editTextMobilNo.getText().toString();
        String amount = editTextAmount.getText().toString();

        Log.e("TelepLoginemail",mobileno);
        Log.e("Teleploginpswd",amount);

        boolean cancel = false;

        if (TextUtils.isEmpty(mobileno)) {
            editTextMobilNo.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (TextUtils.isEmpty(amount)) {
            editTextAmount.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (!cancel) {

            // Connectivity is checked only here; later steps report their failures by toast.
            if (!Utils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(),
                        "No Connection Available.", Toast.LENGTH_SHORT)
                        .show();
            } else {
                try {
                    new TelephoneRechargefromUSer().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }



    /**
     * Runs from TelephoneRechargefromUSer's doInBackground. It captures the form values into
     * fields that later steps read, then fetches the logged-in user's document by
     * ActivityMain.objectID; the storage callback hands the JSON to getwallet on the UI thread.
     * Integer.valueOf accepts only whole-number text, so input such as 12.5 or 1,000 throws here.
     */
    private void apicall() {
        telePhonemobilNo = editTextMobilNo.getText().toString();
        telePhoneAmount = Integer.valueOf( editTextAmount.getText().toString().trim());
        telePhoneAccountNo =  editTextAccountNo.getText().toString().trim();

        // The reply arrives in a callback either way; the failure path dismisses the progress
        // dialog and ends the chain with a toast.
        storageService.findDocumentById(dbName, collectionName, ActivityMain.objectID, new App42CallBack() {
            public void onSuccess(Object response) {
                storage = (Storage) response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                // Each document overwrites the two fields, so with several documents the last one
                // wins; with an empty list the fields keep their earlier values.
                for (int i = 0; i < jsonDocList.size(); i++) {

                    System.out.println("objectId find is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find " + jsonDocList.get(i).getDocId());
                    server_responssewalletcheck=jsonDocList.get(i).getJsonDoc();
                    userobjectidcheck=jsonDocList.get(i).getDocId();
                }
                // getwallet touches the progress dialog and may start an AsyncTask or the payment
                // screen, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getwallet(server_responssewalletcheck,userobjectidcheck);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityTelephone.this,"Network Problem Try Again...",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Chooses between paying from the wallet and topping it up first. It parses the user document
     * into the telePhone fields and walletBalance, which check and makePayment read later. If the
     * amount fits the balance, the recharge request goes out now; otherwise the shortfall is
     * charged through the payment screen. Example: amount 500 with wallet 120 charges 380 online,
     * while amount 100 with wallet 120 goes straight to Telephonerecharge.
     */
    private void getwallet(String server_responssewallet, String userobjectid) {
        String serRes =  server_responssewallet;
        String id = userobjectid;
        Log.e("Telepfrom api  ","sdgafsdag  "+id);
        try {
            // getString throws on a missing key, so fields after the missing one keep their
            // earlier values; a wallet text that is not a whole number makes Integer.valueOf throw
            // a NumberFormatException, which this catch does not cover.
            jsonObjec = new JSONObject(serRes);
            telePhoneWalletApi = jsonObjec.getString("wallet");
            telePhonemobilenoApi =  jsonObjec.getString("phone");
            telePhoneEmailApi =  jsonObjec.getString("email");
            telePhoneUsernameApi =  jsonObjec.getString("name");
            telePhonePasswordApi =  jsonObjec.getString("password");
            walletBalance =Integer.valueOf(telePhoneWalletApi);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("Telepgetwallet ",String.valueOf(walletBalance));
        // An equal amount counts as covered: 120 against a balance of 120 recharges directly and
        // leaves 0.
        if(telePhoneAmount.intValue()<=walletBalance.intValue()){
            System.out.println("Recharch API if");
            DateFormat.getDateTimeInstance().format(new Date());
            try {
                new Telephonerecharge().execute();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            // The progress dialog closes before the payment screen opens; PayuBizAsyn makes a new
            // one when the payment comes back.
            progress.dismiss();
            Log.e("Teleppay gateway edit :",String.valueOf(telePhoneAmount));
            Log.e("Teleppay gateway api :",String.valueOf(walletBalance));

            // Only the missing part is charged, so after the top-up the wallet exactly covers the
            // amount and check leaves a balance of 0.
            rechargeWalletAmountPayubiz = (telePhoneAmount.intValue()-walletBalance.intValue());
            Log.e("Teleppaymen gatewaapi",String.valueOf(rechargeWalletAmountPayubiz));

            try {
                // The voice prompt starts before the payment screen opens and plays independently
                // of it.
                checklaguage();

                makePayment();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the card-details voice prompt that matches the stored language index, read from
     * preferences with 0 as the default. Indices 0 to 10 each map to one raw clip, and any other
     * value plays nothing. The preference is read again for each branch tested, up to eleven
     * reads.
     */
    private void checklaguage() {
        if (PrefConnect.readInteger(this, "language", 0) == 0) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetails_bengali);
            ring.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 1) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetails_english);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 2) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetailmic_hindi);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 3) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetails_gujarti);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 4) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetail_punjabi);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 5) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetail_urdu);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 6) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetail_marathi);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 7) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.moderechargemp_tamil);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 8) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetails_telugu);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 9) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetail_malyalam);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 10) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.carddetailmic_kannada);
            ring.start();
        }
    }


    /**
     * Returns true when Double.parseDouble accepts the text and false on NumberFormatException;
     * getAmount uses it to guard the shortfall conversion.
     */
    private boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Converts the shortfall into the amount charged online and falls back to 10.0 when it is not
     * numeric; a null shortfall becomes the text null, fails the parse and triggers the toast.
     * Example: 380 gives 380.0. makePayment calls this three times, and each call gives the same
     * value while the shortfall is unchanged.
     */
    private double getAmount() {
        Double amount = 10.0;
        if (isDouble(String.valueOf(rechargeWalletAmountPayubiz))) {
            amount = Double.valueOf(Double.parseDouble(String.valueOf(rechargeWalletAmountPayubiz)));
        } else {
            Toast.makeText(this, "Paying Default Amount ₹10", Toast.LENGTH_LONG).show();
        }
        return amount;
    }
    /**
     * Builds the payment request from the user fields read in getwallet and the amount from
     * getAmount, signs it with a locally computed hash and opens the payment SDK screen; the
     * outcome comes back through onActivityResult.
     */
    public void makePayment() {


        String phone = telePhonemobilenoApi;
        String productName = "PUMEnvironmentProduction";
        String firstName = telePhoneUsernameApi;
        // A fixed prefix plus the current time in milliseconds, so payments started in different
        // milliseconds get different transaction ids.
        String txnId = "0nf7" + System.currentTimeMillis();
        String email = telePhoneEmailApi;
        String sUrl = "https://test.payumoney.com/mobileapp/payumoney/success.php";
        String fUrl = "https://test.payumoney.com/mobileapp/payumoney/failure.php";
        // The five user-defined fields are sent empty but still take their slots in the hash
        // string below.
        String udf1 = "";
        String udf2 = "";
        String udf3 = "";
        String udf4 = "";
        String udf5 = "";
        String key = "YOUR_MERCHANT_KEY";
        String merchantId = "YOUR_MERCHANT_ID";
        String salt = "YOUR_MERCHANT_SALT";

        builder = new PayUmoneySdkInitilizer.PaymentParam.Builder();

        // The amount set here and the amount in the hash both come from getAmount, so the two
        // agree.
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
        Log.e("getamount", String.valueOf(getAmount()));

        // Fields are joined with | in a fixed order: key, txnId, amount, product name, first name,
        // email, udf1 to udf5, five empty slots, then salt. The amount enters as Double text such
        // as 380.0, so changing its format, the field order or any value changes the digest.
        serverCalculatedHash= hashCal(key+"|"+txnId+"|"+ getAmount() +"|"+productName+"|"+firstName+"|"+email+"|"+udf1+"|"+udf2+"|"+udf3+"|"+udf4+"|"+udf5+"||||||"+salt);
        // The hash is attached after build and is computed from the same values given to the
        // builder.
        paymentParam.setMerchantHash(serverCalculatedHash);
        // The SDK screen returns its result to onActivityResult with request code 1001.
        PayUmoneySdkInitilizer.startPaymentActivityForResult(this, paymentParam);

    }

    /**
     * Returns the SHA-512 digest of the text's bytes in the platform default charset as lowercase
     * hex, two characters per byte and 128 in all. If the algorithm is unavailable, the exception
     * is swallowed and an empty string is returned.
     */
    public static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();

            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();

            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, which gives ff
                // instead of a sign-extended value.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                // Integer.toHexString drops leading zeros, so byte 10 gives a; padding it to 0a
                // keeps every byte two characters wide.
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException ignored) {
        }

        return hexString.toString();

    }

    /**
     * Gets the hash from a server instead of computing it locally: it POSTs the payment params as
     * form fields with Volley. On a reply whose status is 1, the returned result becomes the
     * merchant hash and the payment screen opens. Any other status shows the result text, a reply
     * without a status key does nothing, and a JSON error only prints a trace.
     */
    private void calculateServerSideHashAndInitiatePayment(final PayUmoneySdkInitilizer.PaymentParam paymentParam) {

        String url = "https://test.payumoney.com/payment/op/calculateHashForTest";
        Toast.makeText(this, "Please wait... Generating hash from server ... ", Toast.LENGTH_LONG).show();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        String status = jsonObject.optString("status");
                        // Only the exact text 1 counts as success; any other value shows the
                        // server's result text as a toast.
                        if (status == null || !status.equals("1")) {
                            Toast.makeText(ActivityTelephone.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                        } else {
                            String hash = jsonObject.getString("result");
                            Log.i("app_activity", "Server calculated Hash :  " + hash);
                            paymentParam.setMerchantHash(hash);
                            PayUmoneySdkInitilizer.startPaymentActivityForResult(ActivityTelephone.this, paymentParam);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A missing connection gets the app's own connect prompt; other Volley errors show
                // their own message.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(ActivityTelephone.this, getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(ActivityTelephone.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            // Volley calls this when it encodes the POST body, so the request carries the SDK's
            // parameter map as form fields.
            protected Map<String, String> getParams() throws AuthFailureError {
                return paymentParam.getParams();
            }

        };
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }
    /**
     * Turns the payment screen's result into a dialog whose message text also decides what happens
     * next in showDialogMessage, where only the success message leads to the wallet top-up. Result
     * code 90 with a result extra of cancel shows nothing and the flow stops there; request codes
     * other than 1001 are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1001: payment request; 90: payment failed; 8: user went back without login
        if (requestCode == 1001) {
            Log.e("reques", String.valueOf(requestCode));
            Log.e("reques", String.valueOf(resultCode));
            Log.e("reques", String.valueOf(data));
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "Success - Payment ID : " + data.getStringExtra("paymentId"));
                // This payment id is only shown; the paidid in the success popup comes from the
                // recharge reply instead.
                String paymentId = data.getStringExtra("paymentId");
                showDialogMessage("Payment Success Id : " + paymentId);


            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "failure");
                showDialogMessage("cancelled");

            } else if (resultCode == 90) {
                if (data != null) {
                    if (data.getStringExtra("result").equals("cancel")) {

                    }
                    else {
                        showDialogMessage("failure");
                    }
                }
            } else if (resultCode == 8) {
                showDialogMessage("User returned without login");

            }
        }
    }

    /**
     * Shows the message with an OK button. On OK, any message other than the exact texts failure,
     * User returned without login and cancelled starts PayuBizAsyn. If those texts are renamed in
     * onActivityResult without updating this check, a failed payment would be handled as a paid
     * one.
     */
    private void showDialogMessage(final String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TAG);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(!message.equals("failure")&&!message.equals("User returned without login")&&!message.equals("cancelled")){
                    // PayuBizAsyn makes its own progress dialog, because getwallet closed the
                    // previous one before the payment screen opened.
                    new PayuBizAsyn().execute();
                }

                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Re-reads the user document after a successful online payment, so the top-up is added to the
     * balance as stored now rather than the value read before payment; the result goes to
     * getafterUpdateWallet on the UI thread. It is called from PayuBizAsyn's background thread,
     * and its callback drives the rest of the chain.
     */
    private void PayuBizOnSucess() {
        storageService.findDocumentById(dbName, collectionName, ActivityMain.objectID, new App42CallBack() {
            public void onSuccess(Object response) {
                storage = (Storage) response;
                System.out.println("dbName is second " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                // As in apicall, the last document in the list supplies the JSON and the id.
                for (int i = 0; i < jsonDocList.size(); i++) {

                    System.out.println("objectId find issecond " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is second" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find second" + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find second" + jsonDocList.get(i).getDocId());
                    server_responssewalletPay=jsonDocList.get(i).getJsonDoc();
                    userobjectidPay=jsonDocList.get(i).getDocId();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getafterUpdateWallet(server_responssewalletPay,userobjectidPay);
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
                        progress.dismiss();
                        Toast.makeText(ActivityTelephone.this,"Network Problem Try Again...",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    /**
     * Adds the charged shortfall to the stored balance and writes the whole user document back,
     * rebuilding all five fields so the update loses none of them. Example: stored 120 plus
     * shortfall 380 stores 500. On success it logs the Credit entry and refreshes walletBalance
     * from the updated document, which leads on to the recharge request.
     */
    private void getafterUpdateWallet(String server_responssewallet, String userobjectid) {
        String serRes =  server_responssewallet;
        String id = userobjectid;
        System.out.println("from api second sdgafsdag second "+id);
        try {
            jsonObjecPay = new JSONObject(serRes);
            tpWalletApiPay = jsonObjecPay.getString("wallet");
            tpmobilenoApiPay =  jsonObjecPay.getString("phone");
            tpEmailApiPay =  jsonObjecPay.getString("email");
            tpUsernameApiPay =  jsonObjecPay.getString("name");
            tpPasswordApiPay =  jsonObjecPay.getString("password");
            walletBalance =Integer.valueOf(tpWalletApiPay);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        System.out.println("assign prepaid amount to wallet second  " + tpWalletApiPay);
        Integer fromWallet = Integer.valueOf(tpWalletApiPay);
        System.out.println("Amount is :" + fromWallet);
        // The new balance is stored as text, because readers of the wallet field use getString and
        // then Integer.valueOf.
        UpdateAmountPay = String.valueOf((fromWallet+rechargeWalletAmountPayubiz));
        System.out.println("Amount is plus:" + UpdateAmountPay);
        try {
            newJsonObjectPay = new JSONObject();
            newJsonObjectPay.put("phone", tpmobilenoApiPay);
            newJsonObjectPay.put("email", tpEmailApiPay);
            newJsonObjectPay.put("name", tpUsernameApiPay);
            newJsonObjectPay.put("password", tpPasswordApiPay);
            newJsonObjectPay.put("wallet", UpdateAmountPay);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Updates the document by the id just re-read, replacing its content with
        // newJsonObjectPay.
        storageService.updateDocumentByDocId(dbName, collectionName, id, newJsonObjectPay, new App42CallBack() {
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                System.out.println("dbName is update " + storage.getDbName());
                System.out.println("collection Name is update" + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {

                    System.out.println("objectId is update" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is update" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis update" + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is update" + jsonDocList.get(i).getDocId());
                    docIdcheckOnsucessupdate=jsonDocList.get(i).getDocId();
                    server_rsaddMonyWalletupdate=jsonDocList.get(i).getJsonDoc();
                }
                // updateWallet only starts an asynchronous insert, and its callback posts
                // Telephonerecharge to the UI thread after this runnable ends. getUpdateUser has
                // therefore set walletBalance to the topped-up value before check subtracts the
                // amount.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updateWallet(docIdcheckOnsucessupdate);

                            getUpdateUser(server_rsaddMonyWalletupdate,docIdcheckOnsucessupdate);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            public void onException(Exception ex) {
                System.out.println("Exception Message"+ ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityTelephone.this,"Network Problem Try Again...",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Writes a Credit entry to WALLET with the charged shortfall, the new balance, the user id and
     * Date. Only after that insert succeeds does it start Telephonerecharge; on failure it
     * dismisses the progress dialog and shows a toast.
     */
    private void updateWallet(String docIdcheckOnsucess) {
        String docID = docIdcheckOnsucess;
        System.out.println("Exception Message"+ docID);
        System.out.println("Exception Message"+ balanceafterReg);
        try {
            jsonwalletPay = new JSONObject();
            // Example: shortfall 380 and new balance 500 store amount 380 and remaining 500, both
            // as text.
            jsonwalletPay.put("amount",String.valueOf(rechargeWalletAmountPayubiz));
            jsonwalletPay.put("remaining", UpdateAmountPay);
            jsonwalletPay.put("status", "Credit");
            jsonwalletPay.put("userid", docID);
            jsonwalletPay.put("date", Date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        storageService.insertJSONDocument(dbNameWallet, collectionNameWallet, jsonwalletPay, new App42CallBack() {
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                System.out.println("dbName is wallet" + storage.getDbName());
                System.out.println("collection Name is wallet" + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is wallet" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is wallet" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is wallet" + jsonDocList.get(i).getJsonDoc());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new Telephonerecharge().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            public void onException(Exception ex) {
                System.out.println("Exception Message wallet" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityTelephone.this,"Network Problem Try Again...",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Parses the document returned by the update and sets walletBalance from its wallet field, for
     * example 500 after a 380 top-up; only walletBalance leaves this method.
     */
    private void getUpdateUser(String server_responssewallets,String docIdcheckOnsucess) {
        String serRes =  server_responssewallets;
        String id = docIdcheckOnsucess;
        System.out.println("from api second sdgafsdag second "+id);
        try {
            JSONObject jsonObjecUpdate = new JSONObject(serRes);
            String postpaidWalletApiUpdate = jsonObjecUpdate.getString("wallet");
            String postpaidMobilenoApiUpdate =  jsonObjecUpdate.getString("phone");
            String postpaidEmailApiUpdate =  jsonObjecUpdate.getString("email");
            String postpaidUsernameApiUpdate =  jsonObjecUpdate.getString("name");
            String postpaidPasswordApiUpdate =  jsonObjecUpdate.getString("password");
            walletBalance =Integer.valueOf(postpaidWalletApiUpdate);
            System.out.println("wallet update "+walletBalance);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Handles the recharge reply status: null (no reply or an unparsable one) or failure shows the
     * failure popup, and any other value counts as success. Success debits the wallet by the
     * amount and writes the user document back using the fields read in getwallet. Example: 120
     * minus 100 leaves 20, or 500 minus 500 leaves 0 after a top-up. After that update it writes
     * the order and the Debit entry.
     */
    private void check(String status) {

        if(status == null || status.equals("failure")){
            try {
                progress.dismiss();
                dialogFunctionprepaidfailur();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else{

            System.out.println("sts" + status);
            Log.e("from wallet add ", String.valueOf(walletBalance));
            Log.e("edit text amount", String.valueOf(telePhoneAmount));
            // balanceafterReg is stored on the user, recorded as remaining in the Debit entry and
            // shown in the success popup.
            balanceafterReg = String.valueOf(walletBalance - telePhoneAmount);
            Log.e("after minze ", balanceafterReg+"message");
            // This id comes from the first read in apicall, which fetched the same
            // ActivityMain.objectID document that the top-up re-read.
            String docId = userobjectidcheck;
            try {
                newJsonObject = new JSONObject();
                // These profile fields come from getwallet, so the whole document is rewritten
                // with only the wallet replaced by the debited balance.
                newJsonObject.put("phone", telePhonemobilenoApi);
                newJsonObject.put("email", telePhoneEmailApi);
                newJsonObject.put("name", telePhoneUsernameApi);
                newJsonObject.put("password", telePhonePasswordApi);
                newJsonObject.put("wallet", balanceafterReg);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On failure the toast reads Error Exception rather than the network message used by
            // the other steps.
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
                        docIdcheckOnsucess=jsonDocList.get(i).getDocId();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The outcome of createUserOrder does not affect the flow; only
                                // the success of createUserWallet closes the progress dialog and
                                // opens the success popup.
                                createUserOrder(docIdcheckOnsucess);
                                createUserWallet(docIdcheckOnsucess);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                public void onException(Exception ex) {
                    System.out.println("Exception Message"+ ex.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.dismiss();
                            Toast.makeText(ActivityTelephone.this,"Error Exception",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Inserts one HISTORY entry for the recharge: the amount, the operator label as career, the
     * user id, the number, the screen's Date and the type PrePaid. A failed insert only shows a
     * toast and leaves the progress dialog for createUserWallet to close.
     */
    private void createUserOrder(String docIdcheckOnsucess) {
        String docID = docIdcheckOnsucess;
        System.out.println("Exception Message"+ docID);

        try {
            jsonhistory = new JSONObject();
            jsonhistory.put("amount", telePhoneAmount);
            jsonhistory.put("career", item);
            jsonhistory.put("userid", docID);
            jsonhistory.put("number", telePhonemobilNo);
            jsonhistory.put("date", Date);
            jsonhistory.put("type", "PrePaid");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        storageService.insertJSONDocument(dbNameOrder, collectionNameOrder, jsonhistory, new App42CallBack() {
            public void onSuccess(Object response) {
                storage = (Storage) response;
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

            public void onException(Exception ex) {
                System.out.println("Exception Message"+ ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityTelephone.this,"Network Problem Try Again...",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    /**
     * Inserts the Debit entry into WALLET with the recharged amount and the balance left, for
     * example amount 100 and remaining 20. On success it closes the progress dialog and shows the
     * success popup, which ends the chain.
     */
    private void createUserWallet(String docIdcheckOnsucess) {
        String docID = docIdcheckOnsucess;
        System.out.println("Exception Message"+ docID);
        System.out.println("Exception Message"+ balanceafterReg);
        try {
            jsonwallet = new JSONObject();
            // Here amount goes in as an Integer, while remaining goes in as text and the Credit
            // entry stores its amount as text.
            jsonwallet.put("amount", telePhoneAmount);
            jsonwallet.put("remaining", balanceafterReg);
            jsonwallet.put("status", "Debit");
            jsonwallet.put("userid",docID);
            jsonwallet.put("date", Date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        storageService.insertJSONDocument(dbNameWallet, collectionNameWallet, jsonwallet, new App42CallBack() {
            public void onSuccess(Object response) {
                storage = (Storage) response;
                System.out.println("dbName is wallet" + storage.getDbName());
                System.out.println("collection Name is wallet" + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is wallet" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is wallet" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is wallet" + jsonDocList.get(i).getJsonDoc());
                }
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

            public void onException(Exception ex) {
                System.out.println("Exception Message wallet" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityTelephone.this,"Network Problem Try Again...",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Success popup filled with the number, the operator label, the amount, the remaining balance
     * and the payid from the recharge reply. It can be filled after show because setContentView
     * has already inflated the views. Its button opens ActivityMain and finishes this screen.
     */
    public void dialogFunctionprepaid() {
        Dialog dialog = new Dialog(ActivityTelephone.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.activity_reachsucesspop);
        dialog.show();


        txt_odId = (TextView) dialog.findViewById(R.id.tctpop_orderId);
        txt_odAmount = (TextView) dialog.findViewById(R.id.txt_orderAmount);
        txt_odNo = (TextView) dialog.findViewById(R.id.txt_orderNo);
        txt_opname = (TextView) dialog.findViewById(R.id.txtoperatoname);
        txt_currentbalance = (TextView) dialog.findViewById(R.id.currentBalance);

        txt_odNo.setText(telePhonemobilNo);
        txt_opname.setText(item);
        txt_odAmount.setText(String.valueOf(telePhoneAmount));
        txt_currentbalance.setText(balanceafterReg);
        txt_odId.setText(paidid);

        Button btnre = (Button) dialog.findViewById(R.id.btn_reached);
        btnre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inmain = new Intent(ActivityTelephone.this, ActivityMain.class);
                startActivity(inmain);
                finish();
            }
        });
    }
    /**
     * Failure popup on the same layout: the failure text is shown, and the success text and order
     * row are hidden. The balance shown is walletBalance, since no debit took place; after a
     * top-up this is the topped-up value.
     */
    public void dialogFunctionprepaidfailur() {
        Dialog dialog = new Dialog(ActivityTelephone.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.activity_reachsucesspop);
        dialog.show();
        // These three views exist only to switch the layout from its success form to its failure
        // form.
        LinearLayout linearLayout = (LinearLayout)dialog.findViewById(R.id.linearOrder);
        TextView txt_fail= (TextView)dialog.findViewById(R.id.faildid);
        TextView txt_suceess= (TextView)dialog.findViewById(R.id.txtSucessid);

        txt_fail.setVisibility(View.VISIBLE);
        txt_suceess.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);

        txt_odId = (TextView) dialog.findViewById(R.id.tctpop_orderId);
        txt_odAmount = (TextView) dialog.findViewById(R.id.txt_orderAmount);
        txt_odNo = (TextView) dialog.findViewById(R.id.txt_orderNo);
        txt_opname = (TextView) dialog.findViewById(R.id.txtoperatoname);
        txt_currentbalance = (TextView) dialog.findViewById(R.id.currentBalance);

        txt_odNo.setText(telePhonemobilNo);
        txt_opname.setText(item);
        txt_odAmount.setText(String.valueOf(telePhoneAmount));
        txt_currentbalance.setText(String.valueOf(walletBalance));

        Button btnre = (Button) dialog.findViewById(R.id.btn_reached);
        btnre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inmain = new Intent(ActivityTelephone.this, ActivityMain.class);
                startActivity(inmain);
                finish();
            }
        });
    }

    /**
     * Besides the default back handling, it starts ActivityMain and finishes, so back always lands
     * on the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intentMain=new Intent(this,ActivityMain.class);
        startActivity(intentMain);
        finish();
    }

    /**
     * Sends the recharge to the provider by HTTP GET in the background and passes the reply status
     * to check on the UI thread. It starts either directly from getwallet or from updateWallet
     * after a top-up; in both cases a progress dialog is already showing, and onPreExecute
     * replaces it.
     */
    private class Telephonerecharge extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Closes the dialog left by the previous stage before creating this stage's own.
            progress.dismiss();
            progress = new ProgressDialog(ActivityTelephone.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Profile");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only the phone number is URL-encoded; the provider id and amount are numbers, and
            // the account number and client id are appended as typed or as stored.
            parameters = Api.BASEURL + "&number=" + Uri.encode(telePhonemobilNo)
                    + "&provider_id=" + result
                    + "&amount=" + telePhoneAmount
                    + "&account=" + telePhoneAccountNo
                    + "&client_id=" + userobjectidcheck;
            Log.e("Telephurl",parameters);
            System.out.println("testtest2" + parameters);
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(parameters);
            // Reset before each call, so a failed or non-200 request leaves null, which
            // onPostExecute reports as a network problem.
            server_response = null;
            try {
                // DefaultHttpClient blocks until the reply arrives, which is why the call sits in
                // doInBackground.
                HttpResponse response = httpclient.execute(httpget);
                if (response.getStatusLine().getStatusCode() == 200) {
                    server_response = EntityUtils.toString(response.getEntity());
                    Log.e("Teleptesttest3", server_response);
                } else {
                    Log.e("Teleptesttest4", String.valueOf(server_response));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            if (server_response != null) {
                // Reset so that a reply that is not JSON, or that lacks status, reaches check as
                // null and counts as failure. Keys are read in order, so a reply with status but
                // without a later key still passes its status on.
                status = null;
                try {
                    jsonObjj = new JSONObject(server_response);
                    status = jsonObjj.getString("status");
                    message = jsonObjj.getString("message");
                    // payid becomes paidid, which the success popup shows as the order id.
                    paidid = jsonObjj.getString("payid");
                    operInfo = jsonObjj.getString("operator_ref");
                    Log.e("Telepstatus", status+"message"+message+"operInfo"+operInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                check(status);
            } else {
                progress.dismiss();
                Toast.makeText(ActivityTelephone.this,"Network Problem Try Again...",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Shows a fresh progress dialog and starts the post-payment re-read. The rest of the chain
     * runs from storage callbacks, so onPostExecute has nothing to do.
     */
    private class PayuBizAsyn extends AsyncTask<String, Void, String> {
        protected void onPreExecute(){
            super.onPreExecute();
            progress = new ProgressDialog(ActivityTelephone.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Process");
            progress.setMessage("Loading..");
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {
            PayuBizOnSucess();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }
    /**
     * Creates the progress dialog that the first stage shares and runs apicall off the UI thread;
     * completion is signalled by storage callbacks, not by onPostExecute.
     */
    private  class TelephoneRechargefromUSer extends AsyncTask<String, Void, String> {
        protected void onPreExecute(){
            super.onPreExecute();
            progress = new ProgressDialog(ActivityTelephone.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Process");
            progress.setMessage("Loading..");
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {
            apicall();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }
}
