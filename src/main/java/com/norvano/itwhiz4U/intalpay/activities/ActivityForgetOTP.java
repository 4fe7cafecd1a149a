/*
 * Verifies a password-reset code and then moves the user on to ActivitySetNewPassword. The phone
 * number and a first code arrive as intent extras in onCreate. The resend button makes a fresh
 * four-digit PIN, keeps it in PINString and sends it to the OTP endpoint on a background
 * AsyncTask, whose onPostExecute reads the JSON Status and hands it to checkUser. Confirming
 * compares the typed text with either code. checkOTPValidationon instead checks only the resent
 * PIN, looks the user up by phone in an App42 storage collection and reads the stored password in
 * getwallet before opening the same screen.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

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

public class ActivityForgetOTP extends AppCompatActivity implements android.view.View.OnClickListener{
    /**
     * Database and collection that apicall searches, matching documents on their phone key.
     */
    String dbName = "INTELPAY";
    String collectionName = "USER";
    Button btn_confm;
    Button btn_resend;
    ImageView imgBack;
    TextView txtTitle;
    EditText editTextOTP;
    /**
     * Code handed over by the previous screen; checkOTPValidation accepts it alongside PINString.
     */
    String userOTP;
    String userNo;
    String pswd;
    /**
     * Last PIN made by the resend button; it stays null until the first resend, so before then
     * only userOTP can match.
     */
    String PINString;
    String editTextOtp;
    Storage storage ;
    StorageService storageService;
    ProgressDialog progress;
    /**
     * Raw body and parsed Status of the latest resend request; onPreExecute resets both to null so
     * a failed request cannot reuse the previous request's result.
     */
    String server_responseotp,status;
    /**
     * JSON of the last document visited in apicall's loop; when several documents match, the last
     * one wins.
     */
    String serverresponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conformation);
        // The App42 client has to be initialized before buildStorageService is called a few lines
        // below.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        App42Log.setDebug(true);

        storageService = App42API.buildStorageService();
        editTextOTP = (EditText)findViewById(R.id.conformCode);
        btn_confm = (Button) findViewById(R.id.btn_conformcode);
        btn_resend = (Button) findViewById(R.id.btn_resend);
        imgBack = (ImageView) findViewById(R.id.image_back);
        txtTitle = (TextView) findViewById(R.id.texttitle);
        txtTitle.setText("Confirmation");
        btn_confm.setOnClickListener(this);
        btn_resend.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        // A missing extra simply leaves userNo or userOTP null; the catch only logs failures from
        // reading the intent.
        try {
            Intent i = getIntent();
            userNo = i.getStringExtra("UserNumber");
            userOTP = i.getStringExtra("UserOTP");
        }

        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){


            case R.id.btn_conformcode:
                checkOTPValidation();
                break;
            case R.id.btn_resend:

                // new four-digit PIN, sent out by the resend request
                SecureRandom rng = new SecureRandom();
                // nextInt(9000) yields 0 to 8999, so adding 1000 gives 1000 to 9999, always four
                // digits; for example 4521 becomes 5521.
                int randomPIN = rng.nextInt(9000) + 1000;
                PINString = String.valueOf(randomPIN);
                // PINString is set before execute so that doInBackground puts this new PIN into
                // the request URL.
                new ActivityForgetOTP.AsyncTaskRunnerOtp().execute();
                break;
            case R.id.image_back:
                onBackPressed();
                break;

        }

    }

    private class AsyncTaskRunnerOtp extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the request starts and dismissed in onPostExecute.
            progress = new ProgressDialog(ActivityForgetOTP.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("ResenCode");
            progress.setMessage("Loading..");
            progress.show();
            server_responseotp = null;
            status = null;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The URL is Api.OTP followed by the phone number, the PIN and FP, joined by slashes;
            // with a PIN of 5521 the path ends in /5521/FP.
            String Otp = Api.OTP+userNo+"/"+PINString+"/FP";
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(Otp);



            try {
                HttpResponse response = httpclient.execute(httpget);

                // Only a 200 reply stores the body; any other status, or an IOException, leaves
                // server_responseotp null, so onPostExecute skips parsing.
                if(response.getStatusLine().getStatusCode() == 200){
                    server_responseotp = EntityUtils.toString(response.getEntity());
                    Log.i("Server response", server_responseotp);
                    System.out.println("testtest3" + server_responseotp);

                } else {
                    Log.i(" OTp Server response", "Failed to get server response" );
                    System.out.println("testtest4" + server_responseotp);

                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after both a normal reply and a caught IOException, releasing the client's
            // connections.
            httpclient.getConnectionManager().shutdown();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progress.dismiss();
            // If the body is not JSON or has no Status key, the JSONException is logged, status
            // stays null, and checkUser treats that as a failure.
            if(server_responseotp!= null){
                try {
                    JSONObject jsonObjj = new JSONObject(server_responseotp);
                    status= jsonObjj.getString("Status");
                    System.out.println("status"+status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                checkUser(status);


            }

        }
    }

    /**
     * Logs an error for any status other than the exact string Success, including null; it changes
     * no state and shows nothing to the user.
     */
    private void checkUser(String status) {

        System.out.println("The string is :" +status);
        if(!"Success".equals(status)){

            Log.e("response","error");



        }

    }
    /**
     * Accepts only the resent PIN. On a match, apicall fetches the stored user record, and
     * getwallet then opens the same next screen as checkOTPValidation.
     */
    private void checkOTPValidationon() {

        editTextOtp=editTextOTP.getText().toString();
        System.out.println("editestString" + editTextOtp);
        System.out.println("editestString" + PINString);
        if(editTextOtp.equals(PINString)) {

            apicall();
        }

        else
        {
            Toast.makeText(this, "Your OTP is incorrect", Toast.LENGTH_SHORT).show();


        }
    }
    /**
     * Passes when the typed text equals either the code from the intent or the last resent PIN;
     * equals returns false against a null code, so an unset code never matches. On success the
     * phone number is forwarded as userno, and finish keeps this screen off the back stack.
     */
    private void checkOTPValidation() {

        editTextOtp=editTextOTP.getText().toString();
        if(editTextOtp.equals(userOTP)||editTextOtp.equals(PINString)){

            Intent intent = new Intent(ActivityForgetOTP.this,ActivitySetNewPassword.class);
            intent.putExtra("userno",userNo);
            startActivity(intent);
            finish();

        } else{
            Toast.makeText(this, "Your OTP is incorrect", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The lookup result is moved to the UI thread with runOnUiThread before getwallet parses it
     * and starts the next activity.
     */
    private void apicall(){

        String key="phone";
        String value=userNo;
        storageService.findDocumentByKeyValue(dbName, collectionName, key, value,

                new App42CallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        Storage storage = (Storage)response;
                        System.out.println("dbName is "+storage.getDbName());
                        System.out.println("collection Name is "+storage.getCollectionName());

                        ArrayList< Storage.JSONDocument> jsonDocList = storage.getJsonDocList();

                        for(int i = 0; i < jsonDocList.size(); i++)	{
                            System.out.println("objectId is "+jsonDocList.get(i).getDocId());
                            System.out.println("CreatedAt is "+jsonDocList.get(i).getCreatedAt());
                            System.out.println("UpdatedAtis "+jsonDocList.get(i).getUpdatedAt());
                            System.out.println("Jsondoc is "+jsonDocList.get(i).getDocId());
                            // Overwritten on each pass, so only the last matching document reaches
                            // getwallet.
                            serverresponse=jsonDocList.get(i).getJsonDoc();

                        }



                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                getwallet(serverresponse);

                            }

                        });

                    }
                    @Override
                    public void onException(Exception ex) {
                        System.out.println("Exception Message"+ex.getMessage());
                    }
                });
    }
    private void getwallet(String server_responssewallet){

        System.out.println("from api");

        try {
            // name is read only as a check: if the key is missing, JSONException is thrown before
            // password is read, and pswd keeps its earlier value.
            JSONObject jsonObjec = new JSONObject(server_responssewallet);

            jsonObjec.getString("name");
            pswd = jsonObjec.getString("password");




        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Navigation sits outside the try, so it runs even when parsing failed.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(ActivityForgetOTP.this,ActivitySetNewPassword.class);
                intent.putExtra("userno",userNo);
                startActivity(intent);
                finish();

            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intentForget = new Intent(this, Activityforget.class);
        startActivity(intentForget);
        finish();
    }
}
