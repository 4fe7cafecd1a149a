/*
 * Handles the forgot-password step for a mobile number. A click on the submit button validates the
 * typed number, draws a random four-digit PIN and starts a background GET that sends the number
 * and PIN to the OTP endpoint with an "/FP" suffix. The number, PIN, raw reply and parsed status
 * are activity fields shared by the click handler, the AsyncTask and checkUser. A JSON reply with
 * Status "Success" opens ActivityForgetOTP and finishes; the login link and the back key both
 * return to ActivityLogin.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.io.IOException;
import java.security.SecureRandom;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Activityforget extends AppCompatActivity {

    @BindView(R.id.inputLoginEmail)
    EditText inputLoginEmail;
    @BindView(R.id.btnLoginForgetPassword)
    TextView btnLoginForgetPassword;
    @BindView(R.id.btnforgorpassword)
    Button btnforgorpassword;
    String number;
    String serverresponse;
    String pswd;
    Storage storage;
    StorageService storageService;
    String dbName = "INTELPAY";
    String collectionName = "USER";
    ProgressDialog progress;
    String PINString;
    String server_responseotp;
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the layout that call inflated.
        ButterKnife.bind(this);
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);
        storageService = App42API.buildStorageService();
    }

    /**
     * Both bound views share this handler and the view id picks the branch: the text view leads
     * back to login and the button starts the request.
     */
    @OnClick({R.id.btnLoginForgetPassword, R.id.btnforgorpassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnforgorpassword:
                attemptLogin();
                break;
            case R.id.btnLoginForgetPassword:
                Intent intent = new Intent(Activityforget.this, ActivityLogin.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Only validates the number and sends the PIN request; it returns at once, and the outcome
     * arrives later through onPostExecute.
     */
    private void attemptLogin() {

        // Reset errors.
        inputLoginEmail.setError(null);
        boolean cancel = false;
        View focusView = null;


        // Store values at the time of the login attempt.
        number = inputLoginEmail.getText().toString();
        Log.e("Loginemail", number);

        // An empty field is reported before the format check, so the user sees the required-field
        // error rather than the invalid-number one.
        if (TextUtils.isEmpty(number)) {
            inputLoginEmail.setError(getString(R.string.error_field_required));
            focusView = inputLoginEmail;
            cancel = true;
        } else if (!Utils.validateMobileNumberFormat(number)) {
            inputLoginEmail.setError(getString(R.string.error_invalid_mobileno));
            focusView = inputLoginEmail;
            cancel = true;
        }


        // number and PINString must both be set before execute, because doInBackground reads them
        // from the fields on the worker thread.
        if (!cancel) {
            // four-digit one-time PIN (1000..9999)
            int randomPIN = new SecureRandom().nextInt(9000) + 1000;
            PINString = String.valueOf(randomPIN);
            System.out.println(number);
            new AsyncTaskRunnerOtp().execute();
        }

    }



    /**
     * Only the exact string "Success" moves on. A null status from a failed request or parse, or
     * any other value, only logs an error and leaves the user here; calling equals on the literal
     * keeps a null from throwing.
     */
    private void checkUser(String status) {
        System.out.println("The string is :" + status);

       if("Success".equals(status)){
            Intent intent = new Intent(Activityforget.this,ActivityForgetOTP.class);
            intent.putExtra("UserNumber",number);
            intent.putExtra("UserOTP",PINString);
            startActivity(intent);
            finish();
        }else{
           Log.e("response","error");
        }

}
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intentLogin = new Intent(Activityforget.this, ActivityLogin.class);
        startActivity(intentLogin);
        finish();
    }
    private class AsyncTaskRunnerOtp extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(Activityforget.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Please wait");
            progress.setMessage("Loading..");
            progress.show();
            // Clearing both fields means a failed or non-200 request leaves server_responseotp
            // null, so onPostExecute skips the status check instead of reusing an earlier reply.
            server_responseotp = null;
            status = null;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // For a PIN of 4821, the URL is Api.OTP followed by "<number>/4821/FP".
            String Otp = Api.OTP + number + "/" + PINString+"/FP";

            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(Otp);
            try {
                HttpResponse response = httpclient.execute(httpget);
                // Only a 200 reply stores the body; any other status code or an IOException leaves
                // the response null.
                if (response.getStatusLine().getStatusCode() == 200) {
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


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progress.dismiss();
            if (server_responseotp != null) {
                try {
                    JSONObject jsonObjj = new JSONObject(server_responseotp);
                    // getString throws JSONException when "Status" is absent, which leaves status
                    // null for checkUser, as malformed JSON does.
                    status = jsonObjj.getString("Status");
                    System.out.println("status" + status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                checkUser(status);
            }
        }
    }
}
