/*
 * Sends the app's launch either to the login screen or to the main screen, depending on a saved
 * object id, and shows nothing itself.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in when MYPREF holds the user's object id (ActivityMain reads it as objectID)
        SharedPreferences shared = getSharedPreferences("MYPREF", MODE_PRIVATE);
        // A missing key gives the empty default, so a first launch goes to login.
        String objectid = shared.getString("objectid", "");
        Intent intent;
        if (TextUtils.isEmpty(objectid)) {
            intent = new Intent(SplashActivity.this, ActivityLogin.class);
        } else {
            intent = new Intent(SplashActivity.this, ActivityMain.class);
        }
        startActivity(intent);
        // Finishing removes this screen, so Back from the next screen does not return here.
        finish();
    }
}
