/*
 * Sends error-level messages to the Android log through one shared static logger, under the fixed
 * tag IntelPay or a tag the caller supplies.
 */
package com.norvano.itwhiz4U.intalpay;

import android.util.Log;

public class IntelPay {

    public static final Logger log = new Logger();

    public static class Logger {
        private static final String TAG = "IntelPay";

        public void err(String msg) {
            Log.e(TAG, msg);
        }

        public void err(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
