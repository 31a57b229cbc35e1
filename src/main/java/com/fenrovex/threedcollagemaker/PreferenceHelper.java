package com.fenrovex.threedcollagemaker;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values that last across launches, kept in the app's default SharedPreferences.
 */
public class PreferenceHelper {

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
