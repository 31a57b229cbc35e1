package com.fenrovex.threedcollagemaker.gcm_notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string preferences (e.g. the cached "exit_json"), one instance for the application.
 */
public class PrefManager {

    private static PrefManager instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PrefManager(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new PrefManager(appContext);
        }
        return instance;
    }

    /**
     * The stored value, or null when there is none.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
