/*
 * Wraps one app-private SharedPreferences file: ints and strings are written and ints read by key,
 * and the whole file can be wiped.
 */
package com.norvano.itwhiz4U.intalpay.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefConnect {

    private static final String PREF_NAME = "IntalPayPref";

    public static void writeInteger(Context context, String key, int value) {
        // commit() writes synchronously, so a read straight after returns the new value.
        getEditor(context).putInt(key, value).commit();
    }

    /**
     * Returns defValue when the key is absent.
     */
    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static void clearAllPrefs(Context context) {
        // Removes every key in the file.
        getEditor(context).clear().commit();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}
