/*
 * Stateless checks for network connectivity and mobile number format.
 */
package com.norvano.itwhiz4U.intalpay.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no active network, so false is returned without dereferencing it.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // a 10-digit mobile number
    public static boolean validateMobileNumberFormat(String number) {
        // matches needs the whole string to fit, so eleven digits or a leading plus sign fail.
        return number != null && number.matches("[0-9]{10}");
    }
}
