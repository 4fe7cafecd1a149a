/*
 * Lets a user set a new password and writes it into an App42 storage document. onCreate sets up
 * App42 and reads the phone number passed as the userno extra. On submit, the code compares the
 * two entries; when they match, an AsyncTask shows a progress dialog and calls apicall. apicall
 * finds the user's document by its phone key, and getwallet parses wallet, phone, email and name
 * from it, then updates that document by id with the confirmed password. On success the dialog
 * closes and the login screen opens, with the shared fields carrying results from each
 * asynchronous callback to the next step.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySetNewPassword extends Activity {
    /**
     * These fields are written by the App42 callbacks and read by later steps rather than passed
     * as values, so each step depends on the previous callback having stored them.
     */
    String serverresponse,docIdcheckOnsucessupdate,server_rsaddMonyWalletupdate,userNo,Email ,Username;
    String newPswd,cnfrmPswd,pswd,userobjectidPay;
    Button btnSubmit;
    EditText editTextNewPswd,editTextConfmPswd;
    StorageService storageService;
    Storage storage;
    JSONObject newJsonObjectPay;
    /**
     * The lookup and the update both use these names, so the document that is found is the same
     * one that gets rewritten.
     */
    String dbName="INTELPAY";
    String collectionName = "USER";
    String Wallet, mobileno;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setnew_password);
        // App42API has to be initialized with the keys from Api before buildStorageService can
        // create a working service.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        editTextNewPswd = (EditText) findViewById(R.id.edt_newpswd);
        editTextConfmPswd = (EditText) findViewById(R.id.edt_cnfmpswd);
        try {
            Intent intent = getIntent();
            // This becomes the value matched against the phone key in apicall, and it stays null
            // when the extra is missing.
            userNo = intent.getStringExtra("userno");
        }catch (Exception e){
            e.printStackTrace();
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPasswordValidation();
            }
        });

    }
    private void checkPasswordValidation() {
        newPswd= editTextNewPswd.getText().toString();
        cnfrmPswd = editTextConfmPswd.getText().toString();
        // This is an exact string comparison, so two empty entries also count as a match and go
        // ahead.
        if (newPswd.equals(cnfrmPswd)) {
            // A new task is created on every tap, because an AsyncTask instance can execute only
            // once.
            new Asycuser().execute();
        }else {
            Toast.makeText(ActivitySetNewPassword.this, "password mismatch", Toast.LENGTH_SHORT).show();
        }
    }
    private class Asycuser extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog lives in a field so the success and failure callbacks of both App42
            // requests can dismiss it.
            progress=new ProgressDialog(ActivitySetNewPassword.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Process");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected String doInBackground(String... uri) {
            // The outcome arrives through the App42 callbacks, not through this return value,
            // which is why onPostExecute does nothing with result.
            apicall();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    private void apicall() {

        // The user's document is found by its phone field matching userNo.
        String key="phone";
        storageService.findDocumentByKeyValue(dbName, collectionName, key, userNo, new App42CallBack() {
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is "
                        + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage
                        .getJsonDocList();
                // Each pass overwrites both fields, so with several matches only the last document
                // is kept; its docId is what the update later targets.
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    serverresponse=jsonDocList.get(i).getJsonDoc();
                    userobjectidPay=jsonDocList.get(i).getDocId();

                }
                // getwallet runs on the UI thread and posts the update, whose callbacks in turn
                // post their UI work back.
                runOnUiThread(new Runnable() {
                    public void run() {
                        getwallet(serverresponse, userobjectidPay);
                    }
                });

            }

            @Override
            public void onException(Exception ex) {
                System.out.println("Exception Message" + ex.getMessage());
                runOnUiThread(new Runnable() {

                    public void run() {
                        // A failed lookup only closes the dialog; no message is shown and the user
                        // stays on this screen.
                        progress.dismiss();
                    }

                });
            }
        });
    }

    private void getwallet(final String server_responssewallet, final String UserId) {
        try {
            // getString throws when a key is absent, and the catch then leaves that field and all
            // later ones at their previous values, which start out null.
            JSONObject jsonObjec = new JSONObject(server_responssewallet);
            Wallet = jsonObjec.getString("wallet");
            mobileno=jsonObjec.getString("phone");
            Email=jsonObjec.getString("email");
            Username=jsonObjec.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The object is built from the four values just parsed plus the confirmed
                    // password, so phone, email, name and wallet are sent together with the new
                    // password.
                    newJsonObjectPay = new JSONObject();
                    newJsonObjectPay.put("phone",mobileno);
                    newJsonObjectPay.put("email", Email);
                    newJsonObjectPay.put("name", Username);
                    newJsonObjectPay.put("password", cnfrmPswd);
                    newJsonObjectPay.put("wallet", Wallet);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // UserId is the document id captured in apicall, so only that one document is
                // updated.
                storageService.updateDocumentByDocId(dbName, collectionName,
                        UserId, newJsonObjectPay, new App42CallBack() {
                            public void onSuccess(Object response) {

                                Storage storage = (Storage) response;
                                System.out.println("dbName is update " + storage.getDbName());
                                System.out.println("collection Name is update"
                                        + storage.getCollectionName());
                                ArrayList<Storage.JSONDocument> jsonDocList = storage
                                        .getJsonDocList();
                                for (int i = 0; i < jsonDocList.size(); i++) {
                                    System.out.println("objectId is update up user" + jsonDocList.get(i).getDocId());
                                    System.out.println("CreatedAt is update up user " + jsonDocList.get(i).getCreatedAt());
                                    System.out.println("UpdatedAtis update up user" + jsonDocList.get(i).getUpdatedAt());
                                    docIdcheckOnsucessupdate=jsonDocList.get(i).getDocId();
                                    server_rsaddMonyWalletupdate=jsonDocList.get(i).getJsonDoc();

                                }
                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        try {
                                            System.out.println("afterpaswd change"+docIdcheckOnsucessupdate);
                                            // The dialog is dismissed before finish so it does not
                                            // stay attached to a finished activity.
                                            progress.dismiss();
                                            // After a successful update, the user is sent to log
                                            // in with the new password.
                                            Intent intent = new Intent(ActivitySetNewPassword.this, ActivityLogin.class);
                                            startActivity(intent);
                                            finish();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                });

                            }

                            @Override
                            public void onException(Exception ex) {
                                System.out.println("Exception Message" + ex.getMessage());
                                runOnUiThread(new Runnable() {

                                    public void run() {

                                        progress.dismiss();
                                        // Unlike a failed lookup, a failed update shows a toast
                                        // and keeps the user here to try again.
                                        Toast.makeText(ActivitySetNewPassword.this, "Network Problem Try Again...",
                                                Toast.LENGTH_SHORT).show();
                                    }

                                });
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; the OTP screen is then started
        // explicitly, so back always returns there.
        super.onBackPressed();
        Intent intentForgetOTP = new Intent(ActivitySetNewPassword.this, ActivityForgetOTP.class);
        startActivity(intentForgetOTP);
        finish();
    }
}
