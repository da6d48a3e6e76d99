/*
 * Wraps one private SharedPreferences file, opened through the application context. Each
 * getInstance call builds a new wrapper over the same file, and writes use apply, so they are
 * saved in the background.
 */
package com.zenvotec.statussaver.statusvideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in its SharedPreferences file.
 */
public class SharedPrefsUtils {
    private static final String PREFS_NAME = "status_saver_prefs";
    private SharedPreferences sharedPreferences;

    private SharedPrefsUtils(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefsUtils getInstance(Context context) {
        return new SharedPrefsUtils(context);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never stored reads as an empty string here and as false in getBoolean, so
        // a missing value looks the same as a stored empty or false one.
        return sharedPreferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
}
