/*
 * Registers a new user in two stages. A click on the signup button runs attemptLogin, which
 * validates the four fields, makes a four-digit PIN and starts AsyncTaskRunner. That task's
 * background step calls siginup, which asks App42 storage for a USER document whose "phone" equals
 * the entered number. An exception from that lookup starts AsyncTaskRunnerOtp, which sends the
 * number and PIN to the OTP endpoint, and a "Success" status in its JSON reply opens
 * ActivityConformation with the signup data. Each task puts its dialog in the shared progress
 * field, and the callbacks dismiss it.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.user.User;
import com.shephertz.app42.paas.sdk.android.user.UserService;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySignup extends Activity {

    Button btn_signup;
    TextView text_newSignup;
    EditText edt_username, edt_password, edt_email,edt_mobile;
    ProgressDialog progress;
    /**
     * wallet starts at "0" and is passed unchanged to the confirmation screen as the "wallet"
     * extra; key, role, username and usermail are only read by movetoActivity.
     */
    String username, password, usermail, key, role,emailId,pwd,dbName,collectionName,objectid,status,wallet="0";

    /**
     * attemptLogin fills UserMailId, UserPassword and PINString, and siginup fills RegUsername,
     * RegEmail, UserMobileNo and UserPswd; checkUser forwards the values from siginup together
     * with PINString.
     */
    String RegUsername,RegEmail,UserMobileNo,UserMailId,UserPassword, UserPswd, PINString,phneno,usernumber;

    Storage storage;
    String DocumentID;
    StorageService storageService;
    JSONObject json;
    /**
     * Holds the body of the last OTP reply that came back with status 200; it stays null until
     * such a reply arrives, and onPostExecute only parses it when it is non-null.
     */
    String server_response;

    UserService userService;
    User user;
    ArrayList<String> roleList;
    HashMap<String, String> otherMetaHeaders;
    ArrayList<User> users;
    User.Profile profileData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtity_signupnew);

        // The "like"=true header map is handed to userService through setOtherMetaHeaders below.
        otherMetaHeaders = new HashMap<String, String>();
        otherMetaHeaders.put("like", "true");
        // App42API.initialize runs before the storage and user services are built from it.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();
        pwd = "YOUR_PASSWORD";
        emailId = "account@mail.example";
        // dbName and collectionName name the database and collection that siginup searches and
        // checkID reads.
        dbName = "INTELPAY";
        collectionName = "USER";
        json = new JSONObject();

        userService = App42API.buildUserService();
        userService.setOtherMetaHeaders(otherMetaHeaders);
        roleList = new ArrayList<String>();
        profileData = new User().new Profile();

        edt_username = (EditText) (findViewById(R.id.edt_username));

        edt_email = (EditText) (findViewById(R.id.edt_emailId));
        edt_password = (EditText) (findViewById(R.id.edt_passWrd));
        edt_mobile = (EditText) (findViewById(R.id.edt_mobileNo));
        text_newSignup = (TextView) (findViewById(R.id.btnLoginSignupActivityStart));
        btn_signup = (Button) (findViewById(R.id.btn_signup));

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from validation or from starting the task is printed rather than
                // propagated out of the click handler.
                try {
                    attemptLogin();

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        text_newSignup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The link opens ActivityLogin and finishes this activity, so pressing back on the
                // login screen doesn't return to this form.
                Intent intent = new Intent(ActivitySignup.this,
                        ActivityLogin.class);
                startActivity(intent);
                finish();
            }
        });


    }

    //..................To validate all UI edittext................//
    private void attemptLogin() {

        // Clears the earlier errors on email and password before the fields are checked again.
        edt_email.setError(null);
        edt_password.setError(null);

        String email = edt_email.getText().toString();
        String password = edt_password.getText().toString();
        String mobileno = edt_mobile.getText().toString();
        String userName = edt_username.getText().toString();

        Log.e("Loginemail", email);
        // Every check runs and sets its own field error, and cancel only collects them, so a form
        // with a bad email and an empty mobile number shows both errors at once.
        boolean cancel = false;

        //..................check password .........................................
        if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            // The password needs more than four characters: "abcd" fails and "abcde" passes; an
            // empty password fails here too.
            edt_password.setError(getString(R.string.error_invalid_password));
            cancel = true;
        }

        //..................check email is empty or correct and show errors.........................................
        if (TextUtils.isEmpty(email)) {
            edt_email.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (!isEmailValid(email)) {
            // The email check only looks for an "@", so "a@b" passes and "ab.com" fails.
            edt_email.setError(getString(R.string.error_invalid_email));
            cancel = true;
        }

        //..................check mobile no is not empty and has a valid format.........................................
        if (TextUtils.isEmpty(mobileno)) {
            edt_mobile.setError(getString(R.string.error_field_required));
            cancel = true;
        }else if(!Utils.validateMobileNumberFormat(mobileno)){
            // The format check from Utils.validateMobileNumberFormat runs only after the number
            // has passed the non-empty test.
            edt_mobile.setError(getString(R.string.error_invalid_mobileno));
            cancel = true;
        }

        //..................check user name could not be empty.........................................
        if (TextUtils.isEmpty(userName)) {
            edt_username.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (!cancel) {

            // The fields are copied into shared state only when every check passed; with no
            // network the user sees a toast and nothing is sent.
            UserMailId = edt_email.getText().toString();
            UserPassword = edt_password.getText().toString();
            if (!Utils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
            } else {
                // ...............................Generate a random 4-digit PIN and store it as a string..
                int randomPIN = new SecureRandom().nextInt(9000) + 1000;
                // nextInt(9000) gives 0..8999 and adding 1000 gives 1000..9999, so the PIN always
                // has four digits; a draw of 4321 becomes "5321".
                PINString = String.valueOf(randomPIN);

                try {
                    // AsyncTask.execute has to be called on the UI thread, and attemptLogin is
                    // reached from the click handler, which runs there.
                    new AsyncTaskRunner().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean isEmailValid(String email) {
        return email.contains("@");
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * Shows the spinner and runs siginup off the UI thread; its String result is unused and
     * onPostExecute is empty because the outcome comes back through the storage callbacks.
     */
    private class AsyncTaskRunner extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the shared progress field so the storage callbacks can dismiss
            // it later.
            progress = new ProgressDialog(ActivitySignup.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Signup");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // siginup only issues the lookup with a callback, so doInBackground returns before the
            // answer arrives.
            siginup();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
        }

    }

    private void siginup() {

        System.out.println("adsadfsdsignup");
        // Takes a snapshot of the form values that checkUser later passes to the confirmation
        // screen.
        RegUsername = edt_username.getText().toString();
        RegEmail = edt_email.getText().toString();
        UserMobileNo = edt_mobile.getText().toString();
        UserPswd = edt_password.getText().toString();
        // "phone" is the document field that is matched against the entered number.
        String Key = "phone";

        // A failed lookup means the number is not registered yet, so the OTP is sent
        storageService.findDocumentByKeyValue(dbName, collectionName, Key, UserMobileNo, new App42CallBack() {
            @Override
            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message" + ex.getMessage());

                // The callback may arrive off the UI thread, so dismissing the dialog and starting
                // the OTP task, which must be started on the UI thread, are posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {

                    public void run() {
                        try {
                            System.out.println("adsadfsddxsfdxcvf");
                            // The lookup dialog is dismissed first, and then AsyncTaskRunnerOtp's
                            // onPreExecute replaces progress with its own dialog.
                            progress.dismiss();
                            new AsyncTaskRunnerOtp().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });

            }

            @Override
            public void onSuccess(Object response) {
                // A match means the number already has a USER document; the loop only logs each
                // match's id and timestamps.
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

                // The warning and the dismissal are posted to the UI thread, and no OTP is sent on
                // this path.
                runOnUiThread(new Runnable() {

                    public void run() {
                        Toast.makeText(ActivitySignup.this, "Username and number is already exit", Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }

                });
            }

        });

    }


    //-----------------------------------------OTP Generating Signup Activity-------------------------------------------------

    private class AsyncTaskRunnerOtp extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(ActivitySignup.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Signup");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The URL is Api.OTP followed by number/PIN/login, so the number 9000000000 with the
            // PIN 5321 gives Api.OTP + "9000000000/5321/login".
            String Otp = Api.OTP + UserMobileNo + "/" + PINString + "/" + "login";
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(Otp);
            // Execute HTTP Get Request
            try {
                HttpResponse response = httpclient.execute(httpget);

                // Only a 200 reply stores its body; any other status or an IOException leaves
                // server_response as it was, which is null on a first attempt, so nothing follows.
                if (response.getStatusLine().getStatusCode() == 200) {
                    server_response = EntityUtils.toString(response.getEntity());
                    Log.i("Server response", server_response);
                    System.out.println("server_response" + server_response);
                } else {
                    Log.i(" OTp Server response", "Failed to get server response");
                    System.out.println("server_responseerror" + server_response);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after the request and dismisses the OTP dialog whatever the
            // outcome.
            progress.dismiss();

            if (server_response != null) {

                try {

                    JSONObject jsonObjj = new JSONObject(server_response);
                    // getString throws JSONException when "Status" is missing; status then keeps
                    // its earlier value, null on a first attempt, and checkUser does nothing.
                    status = jsonObjj.getString("Status");
                    System.out.println("status" + status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                checkUser(status);
            }

        }


    }

    /**
     * Moves on only when the status is exactly "Success", case-sensitive; null or any other value
     * leaves the user on this screen with no message.
     */
    private void checkUser(String status) {
        System.out.println("The string is :"+status);

        if ("Success".equals(status)){
            System.out.println("serverresponse :"+status);
            Log.e("profile", "userName");

            // The confirmation screen gets the page "sigup" plus name, password, number, email,
            // the generated PIN and the wallet, and this activity finishes so back doesn't return
            // to the form.
            Intent intentConfirmation = new Intent(ActivitySignup.this,
                    ActivityConformation.class);

            intentConfirmation.putExtra("page","sigup");
            intentConfirmation.putExtra("Username", RegUsername);
            intentConfirmation.putExtra("PassWord", UserPswd);
            intentConfirmation.putExtra("Userno", UserMobileNo);
            intentConfirmation.putExtra("Usermail", RegEmail);
            intentConfirmation.putExtra("otp", PINString);
            intentConfirmation.putExtra("wallet", wallet);
            startActivity(intentConfirmation);
            finish();

        }
    }

    /**
     * Fetches one document by id and only prints its metadata; it rebuilds storageService before
     * the call and returns nothing to the caller.
     */
    private void checkID(String documentID) {
        storageService = App42API.buildStorageService();
        storageService.findDocumentById(dbName, collectionName, documentID, new App42CallBack() {
            @Override
            public void onException(Exception ex) {
                System.out.println("Exception docID Message" + ex.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                System.out.println("docIDdbName is " + storage.getDbName());
                System.out.println("docIDcollection Name is " + storage.getCollectionName());

                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("docIDobjectId is " + jsonDocList.get(i).getDocId());
                    System.out.println("docIDCreatedAt is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("docIDUpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("docIDJsondoc is " + jsonDocList.get(i).getDocId());
                }

            }
        });

    }

    private void movetoActivity() {

        // Needs both key and role to be non-null; it then commits usermail, UserPswd and username
        // to the private "MYPREF" preferences before it opens the confirmation screen with the
        // page "sigup" and the client key.
        if (key != null && role != null) {

            Log.e("profile", "userName");

            SharedPreferences sharedpreferences;
            sharedpreferences = getSharedPreferences(
                    "MYPREF", MODE_PRIVATE);
            SharedPreferences.Editor edit_pref = sharedpreferences.edit();
            edit_pref.putString("usermail", usermail);
            edit_pref.putString("Password", UserPswd);
            edit_pref.putString("username", username);
            edit_pref.commit();
            edit_pref.clear();

            Intent intentConfirmation = new Intent(ActivitySignup.this,
                    ActivityConformation.class);
            intentConfirmation.putExtra("username", username);
            intentConfirmation.putExtra("clientkey", key);
            intentConfirmation.putExtra("page", "sigup");
            startActivity(intentConfirmation);
            finish();
        } else {
            // A null key or role only brings up this toast and the user stays on the form.
            Toast.makeText(ActivitySignup.this, "Please give valid Information ", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {
        // Back opens ActivityLogin and closes the signup screen.
        super.onBackPressed();
        Intent intentLogin = new Intent(ActivitySignup.this, ActivityLogin.class);
        startActivity(intentLogin);
        finish();
    }

}
