/*
 * Runs two passes over one USER document. onCreate reads the amount and calls getUser(false): the
 * document is loaded on an App42 thread, parsed by getwallet and, back on the UI thread,
 * makePayment starts the PayUmoney screen. onActivityResult with request code 1001 either calls
 * getUser(true) or shows a cancel or failure dialog. The paid pass runs getUser, then creditWallet
 * to rewrite the USER document with the new balance, then updateWallet to insert the WALLET
 * record, then the result dialog. The fields carry values between these callbacks, so addAmount,
 * the *Api values and UpdateAmountPay must be set before a later step reads them.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.payUMoney.sdk.PayUmoneySdkInitilizer;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add money to the wallet (FragmentWallet "add money", extra "amount"): pays the amount through
 * PayUmoney as the recharge screens' makePayment does; when paid, credits the USER wallet and
 * inserts a WALLET "Credit" document as their credit path does; unpaid changes nothing.
 */
public class ActivityWallet extends Activity {
    /**
     * Tag for the Log.i lines written in onActivityResult.
     */
    public static final String TAG = "PayUMoney";

    /**
     * USER is read in getUser and rewritten in creditWallet. The WALLET pair below is used only by
     * the insert in updateWallet.
     */
    String dbName = "INTELPAY";
    String collectionName = "USER";
    String dbNameWallet = "INTELPAY";
    String collectionNameWallet = "WALLET";
    Storage storage;
    StorageService storageService;
    ProgressDialog progress;

    /**
     * Formatted once in onCreate and written as the WALLET record's "date". It holds the time this
     * screen opened, not the time the payment ended.
     */
    String Date;
    String amountintent;
    String paymentId;
    /**
     * Whole rupees to add. It is parsed from the "amount" extra, sent to PayUmoney as a double and
     * added to the stored wallet as an int.
     */
    Integer addAmount;
    /**
     * Holds the JSON text and docId of the last document in the findDocumentById reply. getwallet
     * and creditWallet read them.
     */
    String server_responssewallet;
    String userobjectid;
    /**
     * Values parsed from the USER document by getwallet. "wallet" must hold an integer string,
     * because creditWallet adds addAmount to it.
     */
    String walletApi;
    String mobilenoApi;
    String emailApi;
    String usernameApi;
    String passwordApi;
    /**
     * New balance as a string, for example "1000" + 500 gives "1500". It is written as the USER
     * "wallet" and as the WALLET "remaining".
     */
    String UpdateAmountPay;
    /**
     * docId returned by the USER update. It becomes the WALLET record's "userid", which links the
     * record to the user.
     */
    String docIdcheckOnsucessupdate;
    JSONObject newJsonObjectPay;
    JSONObject jsonwalletPay;

    PayUmoneySdkInitilizer.PaymentParam.Builder builder;
    PayUmoneySdkInitilizer.PaymentParam paymentParam;
    String serverCalculatedHash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App42 must be initialised with the keys before buildStorageService, or the service has
        // no credentials for the calls below.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();

        // hh is the 12-hour clock, so the "a" AM/PM marker is what tells morning from evening in
        // the stored date.
        DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        dateFormatter.setLenient(false);
        Date = dateFormatter.format(new Date());

        amountintent = getIntent().getStringExtra("amount");
        // A missing extra, or one that is not a whole number such as "12.50", throws
        // NumberFormatException here, before anything is read or paid.
        addAmount = Integer.valueOf(amountintent);
        // Read the user (phone, email, name for the payment), then pay
        getUser(false);
    }

    /**
     * A new dialog is built on each call. getUser runs once before and once after payment, so the
     * field always refers to the latest dialog, which the later steps dismiss.
     */
    private void showProgress() {
        progress = new ProgressDialog(this);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Wallet");
        progress.setMessage("Loading..");
        progress.show();
    }

    // Reads the USER document; paid == false: starts the payment, paid == true: credits the wallet
    private void getUser(final boolean paid) {
        showProgress();
        // Depends on the static ActivityMain.objectID, so a user must already be logged in. The
        // test helper loggedInUser sets this value.
        storageService.findDocumentById(dbName, collectionName, ActivityMain.objectID, new App42CallBack() {
            @Override
            public void onSuccess(Object response) {
                storage = (Storage) response;
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId find is wallet " + jsonDocList.get(i).getDocId());
                    server_responssewallet = jsonDocList.get(i).getJsonDoc();
                    userobjectid = jsonDocList.get(i).getDocId();
                }
                // App42 answers on its own thread. Dialogs, toasts, finish and starting the
                // payment screen are therefore moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If getwallet left "wallet" unset or non-numeric, creditWallet throws
                            // in the paid pass. The catch below then shows the network toast and
                            // closes the screen.
                            getwallet(server_responssewallet);
                            // Reading the document again after payment makes the credit add to the
                            // current balance rather than to the one read before paying.
                            if (paid) {
                                creditWallet(userobjectid);
                            } else {
                                // The spinner is dismissed before the payment screen takes over,
                                // because nothing else closes it on the unpaid pass.
                                progress.dismiss();
                                makePayment();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progress.dismiss();
                            Toast.makeText(ActivityWallet.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message wallet" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityWallet.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * getString throws JSONException on a missing key. Keys read before the failure keep their new
     * values; the rest keep their old ones (null on the first pass). The password is read only so
     * creditWallet can write all five fields back.
     */
    private void getwallet(String server_responssewallet) {
        try {
            JSONObject jsonObjec = new JSONObject(server_responssewallet);
            walletApi = jsonObjec.getString("wallet");
            mobilenoApi = jsonObjec.getString("phone");
            emailApi = jsonObjec.getString("email");
            usernameApi = jsonObjec.getString("name");
            passwordApi = jsonObjec.getString("password");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payment from the user's phone, name and email and the amount. The result arrives
     * in onActivityResult.
     */
    public void makePayment() {

        String phone = mobilenoApi;
        String productName = "PUMEnvironmentProduction";
        String firstName = usernameApi;
        // A fixed prefix plus the current time in milliseconds, so each payment started at a
        // different millisecond gets a new id.
        String txnId = "0nf7" + System.currentTimeMillis();
        String email = emailApi;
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
        // A wallet top-up of 500 becomes 500.0. Concatenated into the hash text below, it appears
        // as "500.0", matching the amount set on the builder.
        double amount = addAmount.doubleValue();

        builder = new PayUmoneySdkInitilizer.PaymentParam.Builder();

        builder.setAmount(amount)                          // Payment amount
                .setTnxId(txnId)                           // Transaction ID
                .setPhone(phone)                           // User Phone number
                .setProductName(productName)               // Product Name or description
                .setFirstName(firstName)                   // User First name
                .setEmail(email)                           // User Email ID
                .setsUrl(sUrl)                             // Success URL (surl)
                .setfUrl(fUrl)                             //Failure URL (furl)
                .setUdf1(udf1)
                .setUdf2(udf2)
                .setUdf3(udf3)
                .setUdf4(udf4)
                .setUdf5(udf5)
                .setKey(key)
                .setMerchantId(merchantId);

        paymentParam = builder.build();
        Log.e("getamount", String.valueOf(amount));

        // The pipe-joined text follows the builder's values in gateway order: key, txnId, amount,
        // product, first name, email, udf1 to udf5, five empty fields, then salt. Changing any
        // value on the builder without changing it here gives a hash that does not match the
        // payment. ActivityDataCardReach.hashCal computes the hash.
        serverCalculatedHash = ActivityDataCardReach.hashCal(key + "|" + txnId + "|" + amount + "|" + productName + "|" + firstName + "|" + email + "|" + udf1 + "|" + udf2 + "|" + udf3 + "|" + udf4 + "|" + udf5 + "||||||" + salt);
        paymentParam.setMerchantHash(serverCalculatedHash);
        PayUmoneySdkInitilizer.startPaymentActivityForResult(this, paymentParam);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PayUmoney SDK payment request
        if (requestCode == 1001) {
            // data can be null, and paymentId then stays null. It is shown only in the final
            // dialog.
            if (resultCode == RESULT_OK) {
                paymentId = data != null ? data.getStringExtra("paymentId") : null;
                Log.i(TAG, "Success - Payment ID : " + paymentId);
                getUser(true);
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "failure");
                Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
                showDialogMessage("cancelled");
            } else {
                showDialogMessage("failure");
            }
        }
    }

    private void creditWallet(String id) {
        // Example: a stored wallet of "1000" with addAmount 500 gives "1500". A non-integer wallet
        // throws NumberFormatException, which the getUser runnable catches.
        UpdateAmountPay = String.valueOf(Integer.valueOf(walletApi) + addAmount);
        System.out.println("Amount is plus:" + UpdateAmountPay);

        try {
            // Only these five keys are sent in the update. The wallet is the only changed value;
            // the rest are the ones just read.
            newJsonObjectPay = new JSONObject();
            newJsonObjectPay.put("phone", mobilenoApi);
            newJsonObjectPay.put("email", emailApi);
            newJsonObjectPay.put("name", usernameApi);
            newJsonObjectPay.put("password", passwordApi);
            newJsonObjectPay.put("wallet", UpdateAmountPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        storageService.updateDocumentByDocId(dbName, collectionName, id, newJsonObjectPay, new App42CallBack() {
            @Override
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is update" + jsonDocList.get(i).getDocId());
                    docIdcheckOnsucessupdate = jsonDocList.get(i).getDocId();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Continues the chain on the UI thread with the updated docId.
                            // updateWallet's own failures are reported through its App42 callback.
                            updateWallet(docIdcheckOnsucessupdate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onException(Exception ex) {
                System.out.println("Exception Message" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityWallet.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    private void updateWallet(String docIdcheckOnsucess) {
        final String docID = docIdcheckOnsucess;

        try {
            jsonwalletPay = new JSONObject();
            // With addAmount 500 and a balance of 1000, the record holds amount "500", remaining
            // "1500" and status "Credit", all as strings.
            jsonwalletPay.put("amount", String.valueOf(addAmount));
            jsonwalletPay.put("remaining", UpdateAmountPay);
            jsonwalletPay.put("status", "Credit");
            jsonwalletPay.put("userid", docID);
            jsonwalletPay.put("date", Date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        storageService.insertJSONDocument(dbNameWallet, collectionNameWallet, jsonwalletPay, new App42CallBack() {
            @Override
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("Jsondoc is wallet" + jsonDocList.get(i).getJsonDoc());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog from the paid getUser pass is closed only here or in
                        // an error callback.
                        progress.dismiss();
                        showDialogMessage("Payment Success Id : " + paymentId);
                    }
                });
            }

            @Override
            public void onException(Exception ex) {
                System.out.println("Exception Message wallet" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityWallet.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Shows the payment result; OK returns to the wallet screen
     * @param message: it is the message which will be dispalyed in the alert dialog
     */
    private void showDialogMessage(String message) {
        // Not cancelable, so Back cannot skip it. Only OK closes it, and OK finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("PayUMoney");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still showing when the activity is destroyed, so it does not
        // outlive the activity's window.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }
}
