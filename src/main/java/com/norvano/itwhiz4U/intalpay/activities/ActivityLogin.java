/*
 * Runs the sign-in screen. It checks the phone number and password the user typed, finds a
 * matching document in an App42 storage collection, and saves that user's name, phone, password
 * and document id to private preferences. It then shows a language picker whose submit button
 * opens ActivityMain. A login click goes through attemptLogin, AsyncTaskRunner, login and, on the
 * UI thread, loginresponse; the fields UserPhone, UserPassword, server_response, objectId and
 * progress carry state between these steps. On start the activity also connects to a WarpClient.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.norvano.itwhiz4U.intalpay.utils.UtilsConnect;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.App42Response;
import com.shephertz.app42.paas.sdk.android.storage.Query;
import com.shephertz.app42.paas.sdk.android.storage.QueryBuilder;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.user.User;
import com.shephertz.app42.paas.sdk.android.user.UserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogin extends Activity {
    Button btnLogin;
    Button mEmailSignInButton;
    HashMap<String, String> otherMetaHeaders;
    StorageService storageService;
    EditText mPhoneView;
    EditText mPasswordView;
    EditText txt_User;
    /**
     * Created by AsyncTaskRunner before the query starts, and dismissed later by the query's
     * failure callback or by the language dialog's submit button.
     */
    ProgressDialog progress;
    TextView forgetPassword;
    /**
     * login() searches the collection named below inside this storage database.
     */
    String dbName = "INTELPAY";
    String collectionName = "USER";
    /**
     * Document id of the matched user, set in the query callback and saved under the preference
     * key objectid.
     */
    String objectId;
    Handler mHandler;
    /**
     * JSON text of the matched document, set in the query callback and passed to loginresponse for
     * parsing.
     */
    String server_response;
    WarpClient myGame = null;
    User user;
    String forgetuserName;
    /**
     * Credentials copied in attemptLogin so that login(), running from the AsyncTask's background
     * thread, can read them later.
     */
    String UserPassword;
    String UserPhone;
    JSONObject jsonObjec;
    /**
     * Filled from the matched document in loginresponse and then written to preferences.
     */
    String phneno, password, username, email;
    UserService userService;
    ArrayList<String> roleList;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // App42 has to be initialized with the keys before any service is built, so this call
        // comes before buildStorageService.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();
        //Get Username , Password from User
        mPhoneView = (EditText) findViewById(R.id.inputLoginEmail);
        mPasswordView = (EditText) findViewById(R.id.inputLoginPassword);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        forgetPassword = (TextView) findViewById(R.id.btnLoginForgetPassword);
        otherMetaHeaders = new HashMap<String, String>();
        /**
         *Getting View
         */

        btnLogin = (Button) findViewById(R.id.btnLoginView);
        // A click only validates the input and, if it passes, starts the query in the background.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentForget = new Intent(ActivityLogin.this, Activityforget.class);
                startActivity(intentForget);
                // finish() closes this screen, so pressing back from the forget-password screen
                // does not return here.
                finish();
            }
        });
        mEmailSignInButton = (Button) findViewById(R.id.btnLoginSignupActivityStart);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSignup = new Intent(ActivityLogin.this, ActivitySignup.class);
                startActivity(intentSignup);
                finish();
            }
        });


        // If getInstance throws, the trace is printed and myGame stays null.
        try {
            myGame = WarpClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This Handler is bound to the thread that runs onStart, the main thread, so work posted
        // to it runs there.
        final Handler callerThreadHandler = new Handler();
        final WarpClient finalMyGame = myGame;
        Thread connectionThread = new Thread() {
            public void run() {
                // The new thread only posts. Registering the listener and calling
                // connectWithUserName both happen on the main thread.
                callerThreadHandler.post(new Runnable() {
                    public void run() {
                        finalMyGame.addConnectionRequestListener(new UtilsConnect());
                        try {
                            // Connects under the fixed name SampleUser; the UtilsConnect listener
                            // added just above receives the connection events.
                            WarpClient.getInstance().connectWithUserName("SampleUser");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });
            }
        };
        connectionThread.start();

    }

    /**
     * This method checks the phone number and password and shows errors accordingly.
     */
    private void attemptLogin() {

        // Reset errors.
        mPhoneView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        String phone = mPhoneView.getText().toString();
        String password = mPasswordView.getText().toString();
        Log.e("Loginemail", phone);

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }

        // Check for a valid phone number.
        if (TextUtils.isEmpty(phone)) {
            mPhoneView.setError(getString(R.string.error_field_required));
            focusView = mPhoneView;
            cancel = true;
        } else if (!Utils.validateMobileNumberFormat(phone)) {
            mPhoneView.setError(getString(R.string.error_invalid_mobileno));
            focusView = mPhoneView;
            cancel = true;
        }

        // If any check failed, the error text stays on its field and no request is sent.
        if (!cancel) {

            /**
             * For User Inputs.
             */
            UserPhone = mPhoneView.getText().toString();
            UserPassword = mPasswordView.getText().toString();

            // When there is no network, only a toast is shown: no progress dialog appears and no
            // query starts.
            if (!Utils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(),
                        "No Connection Available.", Toast.LENGTH_SHORT).show();
            } else {

                new AsyncTaskRunner().execute();
            }
        }
    }

    /**
     * Builds the query phone equals UserPhone AND password equals UserPassword and runs it
     * asynchronously on dbName and collectionName. For example, phone 9876543210 with password
     * abcde matches only documents whose two fields equal both values. The method returns at once,
     * and the result arrives in the callback.
     */
    private void login() {
        Log.e("resonselogin", UserPhone);
        String key = "phone";
        String key1 = "password";

        Query q1 = QueryBuilder.build(key, UserPhone,
                QueryBuilder.Operator.EQUALS);
        Query q2 = QueryBuilder.build(key1, UserPassword,
                QueryBuilder.Operator.EQUALS);

        Query q3 = QueryBuilder.compoundOperator(q1,
                QueryBuilder.Operator.AND, q2);

        storageService.findDocumentsByQuery(dbName,
                collectionName, q3, new App42CallBack() {
                    public void onSuccess(Object response) {
                        Storage storage = (Storage) response;
                        System.out.println("dbName is " + server_response);
                        System.out.println("collection Name is "
                                + storage.getCollectionName());
                        ArrayList<Storage.JSONDocument> jsonDocList = storage
                                .getJsonDocList();

                        // Each matching document overwrites server_response and objectId, so with
                        // several matches the last one in the list wins. With no match, both keep
                        // whatever values they held before.
                        for (int i = 0; i < jsonDocList.size(); i++) {

                            System.out.println("objectId is "
                                    + jsonDocList.get(i).getDocId());
                            System.out.println("CreatedAt is "
                                    + jsonDocList.get(i).getCreatedAt());
                            System.out.println("UpdatedAtis "
                                    + jsonDocList.get(i).getUpdatedAt());
                            System.out.println("Jsondoc is "
                                    + jsonDocList.get(i).getDocId());
                            server_response = jsonDocList.get(i).getJsonDoc();
                            objectId = jsonDocList.get(i).getDocId();


                        }
                        // loginresponse touches views and shows a dialog, so it is posted to the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                loginresponse(server_response, objectId);
                            }
                        });
                    }

                    // Every failure the service reports takes this path. It dismisses the dialog
                    // that AsyncTaskRunner created before login ran, and it shows the same
                    // mismatch toast whatever the cause.
                    public void onException(Exception ex) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progress.dismiss();
                                Toast.makeText(
                                        ActivityLogin.this,
                                        "UserNumber/Password did not match. Authentication Failed.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

                        System.out.println("Exception fomr Message"
                                + ex.getMessage());
                    }
                });
    }

    /**
     * Parses the matched document, stores its fields in the MYPREF preferences, then shows the
     * language dialog. getString throws when a key is missing. The catch only prints, so the
     * fields after the missing key keep their earlier values (null on a first login) and are saved
     * as they are.
     */
    private void loginresponse(String server_response, String objectId) {

        System.out.println("server responds id ::::" + objectId);

        try {
            jsonObjec = new JSONObject(server_response);
            username = jsonObjec.getString("name");
            phneno = jsonObjec.getString("phone");
            password = jsonObjec.getString("password");
            email = jsonObjec.getString("email");


        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        System.out.println("jsonobjec " + username);
        SharedPreferences sharedPreferences = getSharedPreferences("MYPREF", MODE_PRIVATE);
        SharedPreferences.Editor edit_pref = sharedPreferences.edit();
        // The phone number is stored under the key usermail.
        edit_pref.putString("usermail", phneno);
        edit_pref.putString("Password", password);
        edit_pref.putString("username", username);
        edit_pref.putString("objectid", objectId);
        // commit() writes the values synchronously before the dialog is built.
        edit_pref.commit();
        // clear() only marks a pending clear on this editor. It takes effect on a later commit or
        // apply, and none follows, so the saved values stay.
        edit_pref.clear();
        final Dialog subDialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        subDialog.setContentView(R.layout.activity_language_new_dialog);
        subDialog.show();

        RadioGroup rgLan = (RadioGroup)subDialog.findViewById(R.id.radioGropLang);
        RadioButton rbEng = (RadioButton) subDialog.findViewById(R.id.radioEn);
        RadioButton rbBn = (RadioButton) subDialog.findViewById(R.id.radioBn);
        RadioButton rbHi = (RadioButton) subDialog.findViewById(R.id.radioHi);
        RadioButton rbGu = (RadioButton)subDialog.findViewById(R.id.radioGu);
        RadioButton rbPa = (RadioButton) subDialog.findViewById(R.id.radioPa);
        RadioButton rbUr = (RadioButton)subDialog.findViewById(R.id.radioUr);
        RadioButton rbMr = (RadioButton)subDialog.findViewById(R.id.radioMr);
        RadioButton rbTa = (RadioButton)subDialog.findViewById(R.id.radioTa);
        RadioButton rbTe = (RadioButton)subDialog.findViewById(R.id.radioTe);
        RadioButton rbMl = (RadioButton)subDialog.findViewById(R.id.radioMl);
        RadioButton rbKa = (RadioButton)subDialog.findViewById(R.id.radioKa);
        TextView txtSub = (TextView)subDialog.findViewById(R.id.txt_submit);
        // Stored language index, 0 (the English radio) when none is saved. Indexes 0 to 10 follow
        // the order of the cases below; any other value checks no radio here.
        Integer number = PrefConnect.readInteger(this,"language",0);
        Log.e("SelectedLang",String.valueOf(number));
        // The listener is attached only after this switch, so the preselection does not write the
        // stored value again.
        switch (number){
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
        // Each selection saves its index at once, using the same 0 to 10 mapping as the
        // preselection, before submit is pressed.
        rgLan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                switch (i) {
                    case R.id.radioEn:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 0);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioBn:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 1);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioHi:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 2);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioGu:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 3);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioPa:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 4);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioUr:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 5);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioMr:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 6);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioTa:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 7);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioTe:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 8);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioMl:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 9);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;
                    case R.id.radioKa:
                        PrefConnect.writeInteger(ActivityLogin.this, "language", 10);
                        Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityLogin.this, "language", 0)));

                        break;

                }
            }
        });

        // Submit opens ActivityMain, then dismisses the language dialog and the login progress
        // dialog. This activity is not finished here, so it stays on the back stack.
        txtSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("PositionLangFinal",String.valueOf(PrefConnect.readInteger(ActivityLogin.this,"language",0)));
                PrefConnect.readInteger(ActivityLogin.this,"language",0);

                Intent intent = new Intent(ActivityLogin.this, ActivityMain.class);
                startActivity(intent);
                subDialog.dismiss();
                progress.dismiss();
            }
        });

    }

    private boolean isEmailValid(String email) {
        return email.contains("@");
    }

    /**
     * True only for lengths of 5 or more: "abcd" gives false, "abcde" gives true.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * This is onClick for PasswordForget btn.
     */
    @OnClick(R.id.btnLoginForgetPassword)
    public void passwordForgetClickListener() {
    }

    private class ForgetAsyncTaskRunner extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress = ProgressDialog.show(ActivityLogin.this,
                    "Forget Password!!!", "Loading...", true);
        }

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * This method requests a password reset for the user from the server side.
     */
    private void getUserDetail() {

        otherMetaHeaders.put("emailVerification", "true");
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        userService = App42API.buildUserService();
        userService.setOtherMetaHeaders(otherMetaHeaders);

        userService.resetUserPassword(forgetuserName, new App42CallBack() {
            @Override
            public void onSuccess(Object o) {
                App42Response app42response = (App42Response) o;
                System.out.println("response is " + app42response);
                runOnUiThread(new Runnable() {
                    public void run() {
                        progress.dismiss();
                    }
                });
            }

            @Override
            public void onException(Exception e) {
                System.out.println("Exception Message" + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        progress.dismiss();
                    }
                });

            }
        });

    }

    private class getLogin extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {

            String server_response = "";
            String parameters = "";

            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(parameters);

            try {
                HttpResponse response = httpclient.execute(httpget);

                if (response.getStatusLine().getStatusCode() == 200) {
                    server_response = EntityUtils
                            .toString(response.getEntity());
                    Log.i("Server response", server_response);
                    System.out.println("testtest3" + server_response);
                } else {
                    Log.i("Server response", "Failed to get server response");
                    System.out.println("testtest4" + server_response);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void args) {

        }
    }

    /**
     * Shows the progress dialog on the UI thread, then calls login() from the background thread.
     * login() only starts the asynchronous query, so doInBackground returns almost at once. The
     * dialog stays up until the failure callback or the submit button dismisses it.
     */
    private class AsyncTaskRunner extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each attempt creates a new dialog and replaces the shared field, so the callbacks
            // dismiss the latest one.
            progress = new ProgressDialog(ActivityLogin.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Login");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            login();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }
}
