/*
 * Takes a gas bill payment from the user, paying it from an App42-stored wallet and topping that
 * wallet up through the PayUmoney SDK when it is short. On submit, a background task looks up the
 * user document by ActivityMain.objectID. If the wallet covers the bill, GasBookinAPi calls the
 * bill API over HTTP GET, and on success check debits the wallet, then writes an order record and
 * a debit record before showing a result dialog. If the wallet falls short, makePayment charges
 * only the difference; after a successful payment the user document is read again, credited,
 * logged as a credit, and then the same bill API path runs. Every step passes its data through
 * instance fields and hands off through App42 callbacks that post back to the UI thread, so the
 * calls must happen in this order.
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

public class ActivityGasBooking extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Title of the payment result dialog in showDialogMessage; the log calls pass their own
     * literal tags.
     */
    public static final String TAG = "PayUMoney";
    /**
     * Formatted once in onCreate, so every order, debit and credit record written while this
     * screen is open carries the same timestamp.
     */
    String Date;
    /**
     * Wallet balance after the top-up, as the string stored in the user document; it also becomes
     * the "remaining" value of the credit record.
     */
    String UpdateAmountPay;
    /**
     * Wallet balance after the bill is debited (walletBalance minus gasAmount), kept as a string
     * for the user document, the debit record and the success dialog.
     */
    String balanceafterReg;
    String docIdcheckOnsucess;
    String docIdcheckOnsucessupdate;
    /**
     * Bill amount parsed from edtBillAmount in apicall; attemptLogin allows at most nine digits,
     * so the value always fits in an int.
     */
    Integer gasAmount;
    String gasEmailApi;
    String gasPasswordApi;
    String gasUsernameApi;
    String gasWalletApi;
    String gasmobileNo;
    String gasmobilenoApi;
    String gsEmailApiPay;
    String gsPasswordApiPay;
    String gsUsernameApiPay;
    String gsWalletApiPay;
    String gsmobilenoApiPay;
    String item;
    JSONObject jsonObjec;
    JSONObject jsonObjecPay;
    JSONObject jsonObjj;
    JSONObject jsonhistory;
    JSONObject jsonwallet;
    JSONObject jsonwalletPay;
    String message;
    JSONObject newJsonObject;
    JSONObject newJsonObjectPay;
    String paidid;
    String parameters;
    /**
     * One progress dialog shared by every task and callback; each task that starts replaces it,
     * and whichever callback ends the flow dismisses it.
     */
    ProgressDialog progress;
    /**
     * Shortfall charged through PayUmoney, the bill amount minus the wallet balance, later added
     * back to the stored wallet in getafterUpdateWallet.
     */
    Integer rechargeWalletAmountPayubiz;
    /**
     * Provider id chosen in onItemSelected and sent as provider_id to the bill API.
     */
    Integer result;
    String server_response;
    String server_responssewallet;
    String server_responssewalletPay;
    String server_rsaddMonyWalletupdate;
    String status;
    Storage storage;
    StorageService storageService;
    /**
     * Document id of the user record from the first lookup; check writes the debited wallet to
     * this id.
     */
    String userobjectid;
    String userobjectidPay;
    /**
     * Wallet balance as a number, set from each lookup or update result; check reads the latest
     * value when it computes the debit.
     */
    Integer walletBalance;

    ArrayAdapter<String> adapterBusinessType;
    @BindView(R.id.btn_gas)
    Button btnGas;
    PayUmoneySdkInitilizer.PaymentParam.Builder builder;
    /**
     * Spinner entries; onItemSelected maps them to provider ids by comparing the exact text, so
     * renaming an entry changes the mapping.
     */
    String[] businessType = new String[]{"GUJARAT GAS COMPANY LTD", "INDRAPRASHTA GAS LTD"};
    /**
     * User documents, order history and wallet movements live in three collections of one App42
     * database.
     */
    String collectionName = "USER";
    String collectionNameOrder = "HISTORY";
    String collectionNameWallet = "WALLET";
    String dbName = "INTELPAY";
    String dbNameOrder = "INTELPAY";
    String dbNameWallet = "INTELPAY";
    @BindView(R.id.edt_billAmount)
    EditText edtBillAmount;
    @BindView(R.id.edt_gasNo)
    EditText edtGasNo;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.line1)
    LinearLayout line1;
    /**
     * Provider id used when the selected spinner text matches none of the known names.
     */
    Integer opid = 80;
    PayUmoneySdkInitilizer.PaymentParam paymentParam;
    String serverCalculatedHash;
    @BindView(R.id.spinner_operatorgas)
    Spinner spinnerOperatorgas;
    @BindView(R.id.texttitle)
    TextView texttitle;
    TextView txt_currentbalance;
    TextView txt_fail;
    TextView txt_odAmount;
    TextView txt_odId;
    TextView txt_odNo;
    TextView txt_opname;
    TextView txt_sucess;

    /**
     * Handles the OK button of the payment result dialog and decides, from the text shown, whether
     * to continue with the wallet credit.
     */
    class PaymentDialogClickListener implements DialogInterface.OnClickListener {
        private final String message;

        PaymentDialogClickListener(String message) {
            this.message = message;
        }

        /**
         * The success text starts with "Payment Success Id", so it passes the check; every other
         * outcome only closes the dialog, and the wallet and bill stay unchanged.
         */
        public void onClick(DialogInterface dialog, int which) {
            // Only a successful payment credits the wallet
            if (!(this.message.equals("failure") || this.message.equals("User returned without login") || this.message.equals("cancelled"))) {
                // Starts the credit flow: the user document is read again, then credited, logged,
                // and the bill is paid.
                new PayuBizAsyn().execute();
            }
            dialog.dismiss();
        }
    }

    class HashResponseListener implements Response.Listener<String> {
        private final PayUmoneySdkInitilizer.PaymentParam paymentParam;

        HashResponseListener(PayUmoneySdkInitilizer.PaymentParam paymentParam) {
            this.paymentParam = paymentParam;
        }

        public void onResponse(String response) {
            try {
                JSONObject merchantResponse = new JSONObject(response);
                if (merchantResponse.has("status")) {
                    String status = merchantResponse.optString("status");
                    if (status == null || !status.equals("1")) {
                        Toast.makeText(ActivityGasBooking.this, merchantResponse.getString("result"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String merchantHash = merchantResponse.getString("result");
                    Log.i("app_activity", "Server calculated Hash :  " + merchantHash);
                    this.paymentParam.setMerchantHash(merchantHash);
                    PayUmoneySdkInitilizer.startPaymentActivityForResult(ActivityGasBooking.this, this.paymentParam);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class HashErrorListener implements Response.ErrorListener {
        HashErrorListener() {
        }

        public void onErrorResponse(VolleyError error) {
            if (error instanceof NoConnectionError) {
                Toast.makeText(ActivityGasBooking.this, ActivityGasBooking.this.getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ActivityGasBooking.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    class HashRequest extends StringRequest {
        private final PayUmoneySdkInitilizer.PaymentParam paymentParam;

        HashRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, PayUmoneySdkInitilizer.PaymentParam paymentParam) {
            super(method, url, listener, errorListener);
            this.paymentParam = paymentParam;
        }

        protected Map<String, String> getParams() throws AuthFailureError {
            return this.paymentParam.getParams();
        }
    }

    /**
     * Calls the bill API once the wallet holds enough money, then passes the returned status to
     * check.
     */
    private class GasBookinAPi extends AsyncTask<Void, Void, Void> {
        private GasBookinAPi() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Swaps the progress dialog left by the caller (GasBookingfromUSer or PayuBizAsyn) for
            // a new one, so only one is on screen.
            ActivityGasBooking.this.progress.dismiss();
            ActivityGasBooking.this.progress = new ProgressDialog(ActivityGasBooking.this);
            ActivityGasBooking.this.progress.setIndeterminateDrawable(ActivityGasBooking.this.getResources().getDrawable(R.drawable.loading_progress));
            ActivityGasBooking.this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            ActivityGasBooking.this.progress.setTitle("Profile");
            ActivityGasBooking.this.progress.setMessage("Loading..");
            ActivityGasBooking.this.progress.show();
        }

        protected Void doInBackground(Void... params) {
            // Both values are cleared first, so a failed or non-200 request leaves server_response
            // null and onPostExecute reports a network problem instead of reusing the previous
            // reply.
            ActivityGasBooking.this.server_response = null;
            ActivityGasBooking.this.status = null;
            // The mobile number is URL-encoded and the other values are concatenated as they are;
            // for example, provider 80, amount 500 and a doc id give
            // "...&number=<encoded>&provider_id=80&amount=500&client_id=<docId>".
            ActivityGasBooking.this.parameters = Api.BASEURL + "&number=" + Uri.encode(ActivityGasBooking.this.gasmobileNo) + "&provider_id=" + ActivityGasBooking.this.result + "&amount=" + ActivityGasBooking.this.gasAmount + "&client_id=" + ActivityGasBooking.this.userobjectid;
            System.out.println("testtest1" + ActivityGasBooking.this.parameters);
            System.out.println("testtest2" + ActivityGasBooking.this.parameters);
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(ActivityGasBooking.this.parameters);
            try {
                HttpResponse response = httpclient.execute(httpget);
                // Only a 200 reply stores the body; any other status code leaves server_response
                // null.
                if (response.getStatusLine().getStatusCode() == 200) {
                    ActivityGasBooking.this.server_response = EntityUtils.toString(response.getEntity());
                    System.out.println("testtest3" + ActivityGasBooking.this.server_response);
                } else {
                    System.out.println("testtest4" + ActivityGasBooking.this.server_response);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            // Runs on the UI thread; a null response means the request threw or did not return
            // 200.
            if (ActivityGasBooking.this.server_response != null) {
                try {
                    ActivityGasBooking.this.jsonObjj = new JSONObject(ActivityGasBooking.this.server_response);
                    ActivityGasBooking.this.status = ActivityGasBooking.this.jsonObjj.getString("status");
                    ActivityGasBooking.this.message = ActivityGasBooking.this.jsonObjj.getString("message");
                    ActivityGasBooking.this.paidid = ActivityGasBooking.this.jsonObjj.getString("payid");
                    System.out.println("status" + ActivityGasBooking.this.status + "message" + ActivityGasBooking.this.message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // check runs even when parsing throws; status stays null if the body is not JSON
                // or has no "status" key, and check treats null as a failure.
                ActivityGasBooking.this.check(ActivityGasBooking.this.status);
            } else {
                // No reply at all: the progress dialog is closed and nothing is debited.
                ActivityGasBooking.this.progress.dismiss();
                Toast.makeText(ActivityGasBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the booking after validation: shows the progress dialog, then asks App42 for the user
     * document in the background.
     */
    private class GasBookingfromUSer extends AsyncTask<String, Void, String> {
        private GasBookingfromUSer() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            ActivityGasBooking.this.progress = new ProgressDialog(ActivityGasBooking.this);
            ActivityGasBooking.this.progress.setIndeterminateDrawable(ActivityGasBooking.this.getResources().getDrawable(R.drawable.loading_progress));
            ActivityGasBooking.this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            ActivityGasBooking.this.progress.setTitle("Process");
            ActivityGasBooking.this.progress.setMessage("Loading..");
            ActivityGasBooking.this.progress.show();
        }

        protected String doInBackground(String... v) {
            // apicall only issues an asynchronous lookup, so this returns at once and the flow
            // continues in UserLookupCallback.
            ActivityGasBooking.this.apicall();
            return "";
        }

        /**
         * Nothing to do here; the progress dialog stays up until a later callback dismisses it.
         */
        protected void onPostExecute(String s) {
        }
    }

    /**
     * Same pattern as GasBookingfromUSer, but for the path after a successful payment: it opens a
     * progress dialog and reads the user document again.
     */
    private class PayuBizAsyn extends AsyncTask<String, Void, String> {
        private PayuBizAsyn() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            ActivityGasBooking.this.progress = new ProgressDialog(ActivityGasBooking.this);
            ActivityGasBooking.this.progress.setIndeterminateDrawable(ActivityGasBooking.this.getResources().getDrawable(R.drawable.loading_progress));
            ActivityGasBooking.this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            ActivityGasBooking.this.progress.setTitle("Process");
            ActivityGasBooking.this.progress.setMessage("Loading..");
            ActivityGasBooking.this.progress.show();
        }

        protected String doInBackground(String... v) {
            // Issues the second lookup; the result arrives in PaidUserLookupCallback.
            ActivityGasBooking.this.PayuBizOnSucess();
            return "";
        }

        protected void onPostExecute(String result) {
        }
    }

    /**
     * Receives the user document for the booking path and hands its JSON and id to getwallet.
     */
    class UserLookupCallback implements App42CallBack {
        UserLookupCallback() {
        }

        public void onSuccess(Object response) {
            ActivityGasBooking.this.storage = (Storage) response;
            System.out.println("dbName is " + ActivityGasBooking.this.storage.getDbName());
            System.out.println("collection Name is " + ActivityGasBooking.this.storage.getCollectionName());
            ArrayList<Storage.JSONDocument> jsonDocList = ActivityGasBooking.this.storage.getJsonDocList();
            // If several documents come back, the last one's JSON and id win; an empty list leaves
            // both fields unchanged.
            for (int i = 0; i < jsonDocList.size(); i++) {
                System.out.println("objectId find is user " + jsonDocList.get(i).getDocId());
                System.out.println("CreatedAt find  is user " + jsonDocList.get(i).getCreatedAt());
                System.out.println("UpdatedAtis find user " + jsonDocList.get(i).getUpdatedAt());
                System.out.println("Jsondoc is find user " + jsonDocList.get(i).getDocId());
                ActivityGasBooking.this.server_responssewallet = jsonDocList.get(i).getJsonDoc();
                ActivityGasBooking.this.userobjectid = jsonDocList.get(i).getDocId();
            }
            // getwallet can start an AsyncTask and show dialogs, so it is posted to the main
            // thread instead of running on the App42 callback thread.
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        ActivityGasBooking.this.getwallet(ActivityGasBooking.this.server_responssewallet, ActivityGasBooking.this.userobjectid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * A failed lookup ends the flow: the toast is shown, the progress dialog is closed, and
         * nothing is charged.
         */
        public void onException(Exception ex) {
            System.out.println("Exception checkvalue Message" + ex.getMessage());
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(ActivityGasBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    ActivityGasBooking.this.progress.dismiss();
                }
            });
        }
    }

    /**
     * Receives the freshly read user document after a payment and passes it to
     * getafterUpdateWallet, which adds the paid shortfall.
     */
    class PaidUserLookupCallback implements App42CallBack {
        PaidUserLookupCallback() {
        }

        public void onSuccess(Object response) {
            ActivityGasBooking.this.storage = (Storage) response;
            System.out.println("dbName is second " + ActivityGasBooking.this.storage.getDbName());
            System.out.println("collection Name is " + ActivityGasBooking.this.storage.getCollectionName());
            ArrayList<Storage.JSONDocument> jsonDocList = ActivityGasBooking.this.storage.getJsonDocList();
            for (int i = 0; i < jsonDocList.size(); i++) {
                System.out.println("objectId find issecond " + jsonDocList.get(i).getDocId());
                System.out.println("CreatedAt find  is second" + jsonDocList.get(i).getCreatedAt());
                System.out.println("UpdatedAtis find second" + jsonDocList.get(i).getUpdatedAt());
                System.out.println("Jsondoc is find second" + jsonDocList.get(i).getDocId());
                ActivityGasBooking.this.server_responssewalletPay = jsonDocList.get(i).getJsonDoc();
                ActivityGasBooking.this.userobjectidPay = jsonDocList.get(i).getDocId();
            }
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Runs on the main thread because it starts another App42 update whose
                        // callback shows UI.
                        ActivityGasBooking.this.getafterUpdateWallet(ActivityGasBooking.this.server_responssewalletPay, ActivityGasBooking.this.userobjectidPay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void onException(Exception ex) {
            System.out.println("Exception checkvalue Message second" + ex.getMessage());
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    ActivityGasBooking.this.progress.dismiss();
                    Toast.makeText(ActivityGasBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called after the credited wallet is saved; it keeps the returned document id and JSON for
     * the credit record and the balance refresh.
     */
    class WalletCreditUpdateCallback implements App42CallBack {
        WalletCreditUpdateCallback() {
        }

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
                ActivityGasBooking.this.docIdcheckOnsucessupdate = jsonDocList.get(i).getDocId();
                ActivityGasBooking.this.server_rsaddMonyWalletupdate = jsonDocList.get(i).getJsonDoc();
            }
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // The credit record insert is asynchronous; getUpdateUser then reads the
                        // credited balance from the returned document into walletBalance, which
                        // check later uses to compute the debit.
                        ActivityGasBooking.this.updateWallet(ActivityGasBooking.this.docIdcheckOnsucessupdate);
                        ActivityGasBooking.this.getUpdateUser(ActivityGasBooking.this.server_rsaddMonyWalletupdate, ActivityGasBooking.this.docIdcheckOnsucessupdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void onException(Exception ex) {
            System.out.println("Exception Message" + ex.getMessage());
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    ActivityGasBooking.this.progress.dismiss();
                    Toast.makeText(ActivityGasBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * After the credit record is stored, it continues with the bill payment, using the money that
     * is now in the wallet.
     */
    class CreditHistoryCallback implements App42CallBack {
        CreditHistoryCallback() {
        }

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
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // From here the payment path joins the wallet path: GasBookinAPi, then
                        // check, then the debit.
                        new GasBookinAPi().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * If the credit record cannot be written, the bill API is not called; the credited amount
         * stays in the stored wallet.
         */
        public void onException(Exception ex) {
            System.out.println("Exception Message wallet" + ex.getMessage());
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    ActivityGasBooking.this.progress.dismiss();
                    Toast.makeText(ActivityGasBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called after the debited wallet is saved; it then writes the order and debit records under
     * the returned document id.
     */
    class WalletDebitUpdateCallback implements App42CallBack {
        WalletDebitUpdateCallback() {
        }

        public void onSuccess(Object response) {
            ActivityGasBooking.this.storage = (Storage) response;
            System.out.println("dbName is " + ActivityGasBooking.this.storage.getDbName());
            System.out.println("collection Name is " + ActivityGasBooking.this.storage.getCollectionName());
            ArrayList<Storage.JSONDocument> jsonDocList = ActivityGasBooking.this.storage.getJsonDocList();
            for (int i = 0; i < jsonDocList.size(); i++) {
                System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                System.out.println("Jsondoc is " + jsonDocList.get(i).getDocId());
                ActivityGasBooking.this.docIdcheckOnsucess = jsonDocList.get(i).getDocId();
            }
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // The two inserts run independently; only createUserWallet's callback
                        // closes the progress dialog and shows the success dialog.
                        ActivityGasBooking.this.createUserOrder(ActivityGasBooking.this.docIdcheckOnsucess);
                        ActivityGasBooking.this.createUserWallet(ActivityGasBooking.this.docIdcheckOnsucess);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * If the debit update fails, no history is written and only a generic error toast appears.
         */
        public void onException(Exception ex) {
            System.out.println("Exception Message" + ex.getMessage());
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    ActivityGasBooking.this.progress.dismiss();
                    Toast.makeText(ActivityGasBooking.this, "Error Exception", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Only logs the inserted order record; the success dialog depends on the wallet record insert,
     * not on this one.
     */
    class OrderHistoryCallback implements App42CallBack {
        OrderHistoryCallback() {
        }

        public void onSuccess(Object response) {
            ActivityGasBooking.this.storage = (Storage) response;
            System.out.println("dbName is " + ActivityGasBooking.this.storage.getDbName());
            System.out.println("collection Name is " + ActivityGasBooking.this.storage.getCollectionName());
            ArrayList<Storage.JSONDocument> jsonDocList = ActivityGasBooking.this.storage.getJsonDocList();
            for (int i = 0; i < jsonDocList.size(); i++) {
                System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                System.out.println("Jsondoc is " + jsonDocList.get(i).getJsonDoc());
            }
        }

        /**
         * On failure it only shows a toast and leaves the progress dialog alone, because
         * createUserWallet's callback handles that.
         */
        public void onException(Exception ex) {
            System.out.println("Exception Message" + ex.getMessage());
            ActivityGasBooking.this.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(ActivityGasBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * ButterKnife sends both bound views here; the submit button runs validation and the back
     * arrow follows onBackPressed.
     */
    @OnClick({R.id.btn_gas, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gas:
                attemptLogin();
                return;
            case R.id.image_back:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * Sets up the layout, the bound views, the App42 storage client and the operator spinner
     * before any input is taken.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_booking);
        ButterKnife.bind(this);
        // App42 must be initialised with the keys from Api before buildStorageService is called.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        // Twelve-hour clock with an AM/PM marker; the text produced here is stored as "date" in
        // every record.
        SimpleDateFormat date1 = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        date1.setLenient(false);
        Date today = new Date();
        this.Date = date1.format(today);
        System.out.println("postpaid :::" + this.Date);
        this.storageService = App42API.buildStorageService();
        // Setting the adapter normally triggers onItemSelected for the first entry, so result has
        // a provider id before the first submit.
        this.spinnerOperatorgas.setOnItemSelectedListener(this);
        this.texttitle.setText("Gas Bill");
        this.adapterBusinessType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.businessType);
        this.adapterBusinessType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinnerOperatorgas.setAdapter(this.adapterBusinessType);
    }

    /**
     * Turns the selected operator name into the provider id sent to the bill API; the first entry
     * gives 80 and the second 81.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        this.item = adapterView.getItemAtPosition(position).toString();
        if (this.item.equals("GUJARAT GAS COMPANY LTD")) {
            this.result = 80;
            Log.e("TAG", "count" + this.result);
        } else if (this.item.equals("INDRAPRASHTA GAS LTD")) {
            this.result = 81;
            Log.e("TAG", "count" + this.result);
        } else if (this.item.equals("Mahanagar Gas Limited")) {
            this.result = 85;
            Log.e("TAG", "count" + this.result);
        } else {
            // Any name not matched above falls back to opid, which is also 80.
            this.result = this.opid;
            Log.e("TAG", "count" + this.result);
        }
        Log.e("TAG", "Here is the Spinner Item Selected " + this.item);
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Checks the consumer number and amount, then starts the booking if a network is available;
     * nothing is sent while an error is showing.
     */
    private void attemptLogin() {
        boolean cancel = false;
        // Earlier errors are cleared first, so only the problems of this attempt are shown, and
        // both fields can show errors at once.
        this.edtGasNo.setError(null);
        this.edtBillAmount.setError(null);
        String gasNo = this.edtGasNo.getText().toString();
        String gasAmount = this.edtBillAmount.getText().toString();
        Log.e("gasNo", gasNo);
        Log.e("gasAmount", gasAmount);
        if (TextUtils.isEmpty(gasNo)) {
            this.edtGasNo.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(gasAmount)) {
            this.edtBillAmount.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (!gasAmount.matches("[0-9]{1,9}")) {
            this.edtBillAmount.setError("Enter the amount in whole rupees");
            cancel = true;
        }
        if (!cancel) {
            // The network check happens before any task starts, so with no connection neither a
            // progress dialog nor a lookup begins.
            if (Utils.isNetworkAvailable(getApplicationContext())) {
                try {
                    new GasBookingfromUSer().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the form values into fields that later steps read, then looks up the signed-in user's
     * document by ActivityMain.objectID.
     */
    private void apicall() {
        this.gasmobileNo = this.edtGasNo.getText().toString();
        // Cannot throw for input that passed attemptLogin, since that input is one to nine digits.
        this.gasAmount = Integer.valueOf(Integer.parseInt(this.edtBillAmount.getText().toString()));
        this.storageService.findDocumentById(this.dbName, this.collectionName, ActivityMain.objectID, new UserLookupCallback());
    }

    /**
     * Reads the user's wallet and profile from the stored JSON, then either pays from the wallet
     * or charges the difference through PayUmoney.
     */
    private void getwallet(String server_responssewallet, String userobjectid) {
        System.out.println("from api  " + userobjectid);
        try {
            this.jsonObjec = new JSONObject(server_responssewallet);
            this.gasWalletApi = this.jsonObjec.getString("wallet");
            this.gasmobilenoApi = this.jsonObjec.getString("phone");
            this.gasEmailApi = this.jsonObjec.getString("email");
            this.gasUsernameApi = this.jsonObjec.getString("name");
            this.gasPasswordApi = this.jsonObjec.getString("password");
            // The stored wallet is a numeric string, so it is turned into an Integer for the
            // comparison below.
            this.walletBalance = Integer.valueOf(this.gasWalletApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("assign prepaid amount to wallet  " + this.gasWalletApi);
        // Pay from the wallet when it covers the bill, otherwise top up the difference first
        if (this.gasAmount.intValue() <= this.walletBalance.intValue()) {
            System.out.println("Recharch API if");
            DateFormat.getDateTimeInstance().format(new Date());
            try {
                new GasBookinAPi().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The payment screen takes over from here, so the booking progress dialog is closed;
            // PayuBizAsyn opens a new one later.
            this.progress.dismiss();
            System.out.println("paymen gateway edit :" + this.gasAmount);
            System.out.println("paymen gateway api :" + this.walletBalance);
            Integer num = this.gasAmount;
            // For example, a 500 bill with a wallet of 300 gives a shortfall of 200, and only that
            // amount is charged.
            this.rechargeWalletAmountPayubiz = Integer.valueOf(num.intValue() - this.walletBalance.intValue());
            System.out.println("paymen gateway api else::::: " + this.rechargeWalletAmountPayubiz);
            try {
                // The voice prompt plays first, then the payment screen opens; if checklaguage
                // throws, the payment is not started.
                checklaguage();
                makePayment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays a recorded prompt in the language saved under "language", which defaults to 0 when
     * unset; values 0 to 10 each pick one clip, and any other value plays nothing.
     */
    private void checklaguage() {
        MediaPlayer mp;
        if (PrefConnect.readInteger(this, "language", 0) == 0) {
            mp = MediaPlayer.create(this, R.raw.carddetails_bengali);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 1) {
            mp = MediaPlayer.create(this, R.raw.carddetails_english);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 2) {
            mp = MediaPlayer.create(this, R.raw.carddetailmic_hindi);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 3) {
            mp = MediaPlayer.create(this, R.raw.carddetails_gujarti);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 4) {
            mp = MediaPlayer.create(this, R.raw.carddetail_punjabi);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 5) {
            mp = MediaPlayer.create(this, R.raw.carddetail_urdu);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 6) {
            mp = MediaPlayer.create(this, R.raw.carddetail_marathi);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 7) {
            mp = MediaPlayer.create(this, R.raw.moderechargemp_tamil);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 8) {
            mp = MediaPlayer.create(this, R.raw.carddetails_telugu);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 9) {
            mp = MediaPlayer.create(this, R.raw.carddetail_malyalam);
            mp.start();
        } else if (PrefConnect.readInteger(this, "language", 0) == 10) {
            mp = MediaPlayer.create(this, R.raw.carddetailmic_kannada);
            mp.start();
        }
    }

    /**
     * True for any text that Double.parseDouble accepts, such as "200" or "2.5e3"; false
     * otherwise.
     */
    private boolean isDouble(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns the shortfall as a double, so 200 becomes 200.0; if the shortfall was never set,
     * String.valueOf gives "null", which is not a number, and the charge falls back to 10 with a
     * toast.
     */
    private double getAmount() {
        Double amount = Double.valueOf(10.0d);
        if (isDouble(String.valueOf(this.rechargeWalletAmountPayubiz))) {
            return Double.valueOf(Double.parseDouble(String.valueOf(this.rechargeWalletAmountPayubiz)));
        }
        Toast.makeText(this, "Paying Default Amount ₹10", Toast.LENGTH_LONG).show();
        return amount.doubleValue();
    }

    /**
     * Builds the PayUmoney payment for the shortfall, signs it with a locally computed hash and
     * opens the SDK's payment screen; the outcome returns through onActivityResult.
     */
    public void makePayment() {
        String phone = this.gasmobilenoApi;
        String productName = "PUMEnvironmentProduction";
        String firstName = this.gasUsernameApi;
        // The current time in milliseconds after a fixed prefix gives each attempt a different
        // transaction id.
        String txnId = "0nf7" + System.currentTimeMillis();
        String email = this.gasEmailApi;
        String sUrl = "https://test.payumoney.com/mobileapp/payumoney/success.php";
        String fUrl = "https://test.payumoney.com/mobileapp/payumoney/failure.php";
        String udf1 = "";
        String udf2 = "";
        String udf3 = "";
        String udf4 = "";
        String udf5 = "";
        String key = "YOUR_MERCHANT_KEY";
        String merchantId = "YOUR_MERCHANT_ID";
        String salt = "YOUR_MERCHANT_SALT";
        this.builder = new PayUmoneySdkInitilizer.PaymentParam.Builder();
        // The amount comes from getAmount, so it is the shortfall or the fallback of 10.
        this.builder.setAmount(getAmount()).setTnxId(txnId).setPhone(phone).setProductName(productName).setFirstName(firstName).setEmail(email).setsUrl(sUrl).setfUrl(fUrl).setUdf1(udf1).setUdf2(udf2).setUdf3(udf3).setUdf4(udf4).setUdf5(udf5).setKey(key).setMerchantId(merchantId);
        this.paymentParam = this.builder.build();
        Log.e("getamount", String.valueOf(getAmount()));
        // Hash sequence: key|txnId|amount|productName|firstName|email|udf1..udf5|salt
        this.serverCalculatedHash = hashCal(key + "|" + txnId + "|" + getAmount() + "|" + productName + "|" + firstName + "|" + email + "|" + udf1 + "|" + udf2 + "|" + udf3 + "|" + udf4 + "|" + udf5 + "||||||" + salt);
        // The hash is computed on the device and set straight on the payment parameters before the
        // SDK screen starts.
        this.paymentParam.setMerchantHash(this.serverCalculatedHash);
        // Opens the SDK activity; the result comes back to onActivityResult with request code
        // 1001.
        PayUmoneySdkInitilizer.startPaymentActivityForResult(this, this.paymentParam);
    }

    /**
     * Returns the SHA-512 digest of the string's default-charset bytes as lowercase hex, two
     * characters per byte, so 128 characters in total.
     */
    public static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            for (byte mdbyte : algorithm.digest()) {
                // Masking with 255 turns the signed byte into 0 to 255: byte -1 becomes "ff", and
                // byte 10 becomes "a", which is then padded to "0a".
                String hex = Integer.toHexString(mdbyte & 255);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
        }
        // If SHA-512 is unavailable, the exception is swallowed and an empty string is returned.
        return hexString.toString();
    }

    private void calculateServerSideHashAndInitiatePayment(final PayUmoneySdkInitilizer.PaymentParam paymentParam) {
        Toast.makeText(this, "Please wait... Generating hash from server ... ", Toast.LENGTH_LONG).show();
        StringRequest stringRequest = new HashRequest(Request.Method.POST, "https://test.payumoney.com/payment/op/calculateHashForTest", new HashResponseListener(paymentParam), new HashErrorListener(), paymentParam);
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Maps the SDK's result code to a message for showDialogMessage; only the success text later
     * leads to a wallet credit.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            Log.e("reques", String.valueOf(requestCode));
            Log.e("reques", String.valueOf(resultCode));
            Log.e("reques", String.valueOf(data));
            // -1 is Activity.RESULT_OK; the SDK puts the payment id in the "paymentId" extra.
            if (resultCode == -1) {
                Log.i("PayUMoney", "Success - Payment ID : " + data.getStringExtra("paymentId"));
                String paymentId = data.getStringExtra("paymentId");
                showDialogMessage("Payment Success Id : " + paymentId);
            } else if (resultCode == 0) {
                Log.i("PayUMoney", "failure");
                showDialogMessage("cancelled");
            } else if (resultCode == 90) {
                if (data != null && !data.getStringExtra("result").equals("cancel")) {
                    showDialogMessage("failure");
                }
            } else if (resultCode == 8) {
                showDialogMessage("User returned without login");
            }
        }
    }

    /**
     * Shows the payment outcome; the message text decides whether OK continues with the credit.
     */
    private void showDialogMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TAG);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new PaymentDialogClickListener(message));
        builder.show();
    }

    /**
     * Reads the user document again instead of reusing the values from getwallet, so the credit is
     * added to the wallet as it is stored now.
     */
    private void PayuBizOnSucess() {
        this.storageService.findDocumentById(this.dbName, this.collectionName, ActivityMain.objectID, new PaidUserLookupCallback());
    }

    /**
     * Adds the paid shortfall to the freshly read wallet and saves the user document with the new
     * balance.
     */
    private void getafterUpdateWallet(String server_responssewalletPay, String userobjectidPay) {
        System.out.println("from api second " + userobjectidPay);
        try {
            this.jsonObjecPay = new JSONObject(server_responssewalletPay);
            this.gsWalletApiPay = this.jsonObjecPay.getString("wallet");
            this.gsmobilenoApiPay = this.jsonObjecPay.getString("phone");
            this.gsEmailApiPay = this.jsonObjecPay.getString("email");
            this.gsUsernameApiPay = this.jsonObjecPay.getString("name");
            this.gsPasswordApiPay = this.jsonObjecPay.getString("password");
            this.walletBalance = Integer.valueOf(this.gsWalletApiPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("assign prepaid amount to wallet second  " + this.gsWalletApiPay);
        Integer fromWallet = Integer.valueOf(this.gsWalletApiPay);
        System.out.println("Amount is :" + fromWallet);
        // For example, a stored wallet of 300 plus a shortfall of 200 gives "500", which is then
        // enough to cover a 500 bill.
        this.UpdateAmountPay = String.valueOf(fromWallet.intValue() + this.rechargeWalletAmountPayubiz.intValue());
        System.out.println("Amount is plus:" + this.UpdateAmountPay);
        try {
            // All five fields are written back, with the profile values taken from the fresh read
            // and only the wallet changed.
            this.newJsonObjectPay = new JSONObject();
            this.newJsonObjectPay.put("phone", this.gsmobilenoApiPay);
            this.newJsonObjectPay.put("email", this.gsEmailApiPay);
            this.newJsonObjectPay.put("name", this.gsUsernameApiPay);
            this.newJsonObjectPay.put("password", this.gsPasswordApiPay);
            this.newJsonObjectPay.put("wallet", this.UpdateAmountPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The update returns through WalletCreditUpdateCallback, which logs the credit and goes on
        // to the bill payment.
        this.storageService.updateDocumentByDocId(this.dbName, this.collectionName, userobjectidPay, this.newJsonObjectPay, new WalletCreditUpdateCallback());
    }

    /**
     * Writes a "Credit" wallet record whose amount is the shortfall and whose remaining value is
     * the new balance, such as 200 and "500".
     */
    private void updateWallet(String docIdcheckOnsucess) {
        System.out.println("Exception Message" + docIdcheckOnsucess);
        try {
            this.jsonwalletPay = new JSONObject();
            this.jsonwalletPay.put("amount", String.valueOf(this.rechargeWalletAmountPayubiz));
            this.jsonwalletPay.put("remaining", this.UpdateAmountPay);
            this.jsonwalletPay.put("status", "Credit");
            this.jsonwalletPay.put("userid", docIdcheckOnsucess);
            this.jsonwalletPay.put("date", this.Date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.storageService.insertJSONDocument(this.dbNameWallet, this.collectionNameWallet, this.jsonwalletPay, new CreditHistoryCallback());
    }

    /**
     * Sets walletBalance to the wallet value in the updated user document, so the later debit
     * starts from the credited balance.
     */
    private void getUpdateUser(String server_responssewallets, String docIdcheckOnsucess) {
        System.out.println("from api second " + this.userobjectid);
        try {
            JSONObject jsonObjec = new JSONObject(server_responssewallets);
            String postpaidWalletApiUpdate = jsonObjec.getString("wallet");
            // These reads only confirm that the keys exist; if any is missing, the JSONException
            // skips the walletBalance update.
            jsonObjec.getString("phone");
            jsonObjec.getString("email");
            jsonObjec.getString("name");
            jsonObjec.getString("password");
            this.walletBalance = Integer.valueOf(postpaidWalletApiUpdate);
            System.out.println("wallet update " + this.walletBalance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the bill API status as the outcome: null or "failure" shows the failure dialog, and
     * any other value debits the wallet and records the order.
     */
    private void check(String status) {
        // The wallet is left unchanged on failure, so the failure dialog shows the balance from
        // before the attempt.
        if (status == null || status.equals("failure")) {
            try {
                this.progress.dismiss();
                dialogFunctionprepaidfailur();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        System.out.println("sts" + status);
        System.out.println("from wallet add " + this.walletBalance);
        System.out.println("edit text amount" + this.gasAmount);
        // For example, a wallet of 500 and a bill of 500 leave "0"; a wallet of 600 leaves "100".
        this.balanceafterReg = String.valueOf(this.walletBalance.intValue() - this.gasAmount.intValue());
        System.out.println("after minze " + this.balanceafterReg + "message");
        String docId = this.userobjectid;
        try {
            this.newJsonObject = new JSONObject();
            this.newJsonObject.put("phone", this.gasmobilenoApi);
            this.newJsonObject.put("email", this.gasEmailApi);
            this.newJsonObject.put("name", this.gasUsernameApi);
            this.newJsonObject.put("password", this.gasPasswordApi);
            this.newJsonObject.put("wallet", this.balanceafterReg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saves the debited wallet under the first lookup's document id; WalletDebitUpdateCallback
        // then writes the history.
        this.storageService.updateDocumentByDocId(this.dbName, this.collectionName, docId, this.newJsonObject, new WalletDebitUpdateCallback());
    }

    /**
     * Adds an order record with the amount, the selected operator name, the consumer number, the
     * shared timestamp and the type "PrePaid".
     */
    private void createUserOrder(String docIdcheckOnsucess) {
        System.out.println("Exception Message" + docIdcheckOnsucess);
        try {
            this.jsonhistory = new JSONObject();
            this.jsonhistory.put("amount", this.gasAmount);
            this.jsonhistory.put("career", this.item);
            this.jsonhistory.put("userid", docIdcheckOnsucess);
            this.jsonhistory.put("number", this.gasmobileNo);
            this.jsonhistory.put("date", this.Date);
            this.jsonhistory.put("type", "PrePaid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.storageService.insertJSONDocument(this.dbNameOrder, this.collectionNameOrder, this.jsonhistory, new OrderHistoryCallback());
    }

    /**
     * Adds a "Debit" wallet record; its callback ends the whole flow by closing the progress
     * dialog and showing the success dialog.
     */
    private void createUserWallet(String docIdcheckOnsucess) {
        System.out.println("Exception Message" + docIdcheckOnsucess);
        System.out.println("Exception Message" + this.balanceafterReg);
        try {
            this.jsonwallet = new JSONObject();
            this.jsonwallet.put("amount", this.gasAmount);
            this.jsonwallet.put("remaining", this.balanceafterReg);
            this.jsonwallet.put("status", "Debit");
            this.jsonwallet.put("userid", docIdcheckOnsucess);
            this.jsonwallet.put("date", this.Date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success dialog depends on this insert alone; the order insert runs separately and
        // does not hold it up.
        this.storageService.insertJSONDocument(this.dbNameWallet, this.collectionNameWallet, this.jsonwallet, new App42CallBack() {
            public void onSuccess(Object response) {
                ActivityGasBooking.this.storage = (Storage) response;
                System.out.println("dbName is wallet" + ActivityGasBooking.this.storage.getDbName());
                System.out.println("collection Name is wallet" + ActivityGasBooking.this.storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = ActivityGasBooking.this.storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is wallet" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is wallet" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is wallet" + jsonDocList.get(i).getJsonDoc());
                }
                ActivityGasBooking.this.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // The progress dialog is closed here, because this is the last
                            // asynchronous step of a successful booking.
                            ActivityGasBooking.this.progress.dismiss();
                            ActivityGasBooking.this.dialogFunctionprepaid();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            public void onException(Exception ex) {
                System.out.println("Exception Message wallet" + ex.getMessage());
                ActivityGasBooking.this.runOnUiThread(new Runnable() {
                    public void run() {
                        ActivityGasBooking.this.progress.dismiss();
                        Toast.makeText(ActivityGasBooking.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Shows the success pop-up with the consumer number, operator, amount, new balance and the
     * payid returned by the bill API.
     */
    public void dialogFunctionprepaid() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.activity_reachsucesspop);
        dialog.show();
        this.txt_sucess = (TextView) dialog.findViewById(R.id.txtSucessid);
        this.txt_odId = (TextView) dialog.findViewById(R.id.tctpop_orderId);
        this.txt_odAmount = (TextView) dialog.findViewById(R.id.txt_orderAmount);
        this.txt_odNo = (TextView) dialog.findViewById(R.id.txt_orderNo);
        this.txt_opname = (TextView) dialog.findViewById(R.id.txtoperatoname);
        this.txt_currentbalance = (TextView) dialog.findViewById(R.id.currentBalance);
        // Setting the content view creates the layout's views, so findViewById above finds them.
        this.txt_sucess.setText(R.string.gas_success);
        this.txt_odNo.setText(this.gasmobileNo);
        this.txt_opname.setText(this.item);
        this.txt_odAmount.setText(String.valueOf(this.gasAmount));
        this.txt_currentbalance.setText(this.balanceafterReg);
        this.txt_odId.setText(this.paidid);
        ((Button) dialog.findViewById(R.id.btn_reached)).setOnClickListener(new View.OnClickListener() {
            // Returns to ActivityMain and closes this screen.
            public void onClick(View v) {
                ActivityGasBooking.this.startActivity(new Intent(ActivityGasBooking.this, ActivityMain.class));
                ActivityGasBooking.this.finish();
            }
        });
    }

    /**
     * Shows the same pop-up layout in failure mode: the success text and the order details row are
     * hidden, and the failure text is shown.
     */
    public void dialogFunctionprepaidfailur() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.activity_reachsucesspop);
        dialog.show();
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.linearOrder);
        TextView txt_fail = (TextView) dialog.findViewById(R.id.faildid);
        TextView txt_suceess = (TextView) dialog.findViewById(R.id.txtSucessid);
        // The failed-state message comes from string resources, and its view is made visible on
        // the next line.
        txt_fail.setText(R.string.gas_failed);
        txt_fail.setVisibility(View.VISIBLE);
        txt_suceess.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        this.txt_odId = (TextView) dialog.findViewById(R.id.tctpop_orderId);
        this.txt_odAmount = (TextView) dialog.findViewById(R.id.txt_orderAmount);
        this.txt_odNo = (TextView) dialog.findViewById(R.id.txt_orderNo);
        this.txt_opname = (TextView) dialog.findViewById(R.id.txtoperatoname);
        this.txt_currentbalance = (TextView) dialog.findViewById(R.id.currentBalance);
        this.txt_odNo.setText(this.gasmobileNo);
        this.txt_opname.setText(this.item);
        this.txt_odAmount.setText(String.valueOf(this.gasAmount));
        // Shows walletBalance, which check did not change on this path.
        this.txt_currentbalance.setText(String.valueOf(this.walletBalance));
        ((Button) dialog.findViewById(R.id.btn_reached)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityGasBooking.this.startActivity(new Intent(ActivityGasBooking.this, ActivityMain.class));
                ActivityGasBooking.this.finish();
            }
        });
    }

    /**
     * Back also opens ActivityMain and finishes this screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intentMain = new Intent(this, ActivityMain.class);
        startActivity(intentMain);
        finish();
    }
}
