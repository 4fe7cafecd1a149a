/*
 * Requests contact, account and network permissions at runtime on Android 6.0 and later.
 * checkAndSetPermissions decides whether to ask; the two private helpers do the check and the
 * request.
 */
package com.norvano.itwhiz4U.intalpay.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class UtilsPermissions
{
    public static void checkAndSetPermissions(Context context)
    {
        // Runtime permissions exist only above API 22; on older versions the manifest grant is
        // enough and nothing is done.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            if (!checkIfAlreadyHavePermission(context))
            {
                requestForSpecificPermission(context);
            }
        }
    }

    private static boolean checkIfAlreadyHavePermission(Context context)
    {
        // Only READ_CONTACTS is checked, yet five permissions are requested when it is missing.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private static void requestForSpecificPermission(Context context)
    {
        // The context must be an Activity or the cast throws ClassCastException; the result
        // arrives in that Activity's onRequestPermissionsResult with request code 101.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.INTERNET, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, Manifest.permission.ACCESS_WIFI_STATE}, 101);
    }

}
