package com.fenrovex.threedcollagemaker.network;

import android.app.Activity;

import com.fenrovex.threedcollagemaker.gcm_notification.PrefManager;
import com.fenrovex.threedcollagemaker.models.AdItem;
import com.fenrovex.threedcollagemaker.models.AppItem;
import com.fenrovex.threedcollagemaker.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the app list and the house ads from the app-link server (AppConfig.baseUrl + path).
 */
public class AppLinkManager {

    /**
     * Implemented by the Activity that asks for the list; called on its main thread.
     */
    public interface AppListCallback {
        void onAppsLoaded(ArrayList<AppItem> apps, boolean isCached);
    }

    public AppLinkManager() {
    }

    /**
     * One AppItem per entry of "data", in order; null when an entry lacks a key.
     */
    public ArrayList<AppItem> parseApps(JSONArray data) {
        ArrayList<AppItem> apps = new ArrayList<AppItem>();
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject app = data.getJSONObject(i);
                apps.add(new AppItem(app.getString("app_name"), app.getString("app_icon"), app.getString("app_link")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return apps;
    }

    /**
     * GETs the server's answer off the main thread and hands its apps to the activity, which is
     * the AppListCallback. On success it fills AppConfig (and caches the answer as "exit_json"
     * when saveCache is true); when the request fails or the answer lacks a key it hands back
     * the cached answer's apps, or null.
     */
    public void loadAppLinks(final Activity activity, final String path, final boolean saveCache) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = get(AppConfig.baseUrl + path);
                } catch (IOException e) {
                    e.printStackTrace();
                    answer = null;
                }
                final String json = answer;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(activity, json, saveCache);
                    }
                });
            }
        }).start();
    }

    private void deliver(Activity activity, String json, boolean saveCache) {
        AppListCallback callback = (AppListCallback) activity;
        PrefManager prefManager = PrefManager.getInstance(activity);
        if (json != null) {
            try {
                JSONObject root = new JSONObject(json);
                ArrayList<AppItem> apps = parseApps(root.getJSONArray("data"));
                ArrayList<AdItem> ads = new ArrayList<AdItem>();
                JSONArray adArray = root.getJSONArray("ads");
                for (int i = 0; i < adArray.length(); i++) {
                    JSONObject ad = adArray.getJSONObject(i);
                    ads.add(new AdItem(ad.getString("image_url"), ad.getString("app_link")));
                }
                AppConfig.privacyLink = root.getString("privacy_link");
                AppConfig.acLink = root.getString("ac_link");
                AppConfig.adsEnabled = root.getString("ads_enabled");
                AppConfig.ads = ads;
                if (saveCache) {
                    prefManager.putString("exit_json", json);
                }
                callback.onAppsLoaded(apps, false);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayList<AppItem> cachedApps = null;
        String cached = prefManager.getString("exit_json");
        if (cached != null) {
            try {
                cachedApps = parseApps(new JSONObject(cached).getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        callback.onAppsLoaded(cachedApps, true);
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
