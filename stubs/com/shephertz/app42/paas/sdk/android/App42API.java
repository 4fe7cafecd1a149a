// Stand-in for the App42 PaaS SDK's App42API: records the keys and base URL it is
// given (nothing connects anywhere), hands out the in-process stand-in services, and
// installs a crash-event handler that logs uncaught exceptions through App42Log.
package com.shephertz.app42.paas.sdk.android;

import android.content.Context;
import android.util.Log;

import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.user.UserService;

public class App42API {

    private static volatile Context context;
    private static volatile String apiKey;
    private static volatile String secretKey;
    private static volatile String baseURL;

    public static void initialize(Context ctx, String key, String secret) {
        context = ctx;
        apiKey = key;
        secretKey = secret;
        App42Log.debug("initialized with api key " + key);
    }

    public static void setBaseURL(String protocol, String host, int port) {
        baseURL = protocol + host + ":" + port;
        App42Log.debug("base URL recorded (not used): " + baseURL);
    }

    public static StorageService buildStorageService() {
        return new StorageService();
    }

    public static UserService buildUserService() {
        return new UserService();
    }

    /** true: installs the crash-event handler in front of the current one. */
    public static void enableCrashEventHandler(boolean enable) {
        if (enable) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashEventHandler(Thread.getDefaultUncaughtExceptionHandler()));
        }
    }

    private static class CrashEventHandler implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler previous;

        CrashEventHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            try {
                App42Log.error("Crash event on thread \"" + t.getName() + "\": " + Log.getStackTraceString(e));
            } finally {
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        }
    }
}
