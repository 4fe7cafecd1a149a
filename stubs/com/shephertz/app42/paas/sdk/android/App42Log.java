// Stand-in for the App42 PaaS SDK's App42Log: debug switch and log lines written to
// android.util.Log under the tag "App42".
package com.shephertz.app42.paas.sdk.android;

import android.util.Log;

public class App42Log {

    private static final String TAG = "App42";
    private static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    /** Written only while debug is on. */
    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    /** Always written. */
    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
