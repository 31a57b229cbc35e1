package com.fenrovex.threedcollagemaker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenrovex.threedcollagemaker.models.AdItem;
import com.fenrovex.threedcollagemaker.models.AppItem;

import java.util.ArrayList;

/**
 * What the app-link server answered, kept for the whole run, and the address of that server.
 */
public class AppConfig {

    /**
     * Base URL of the app-link (house-ads) server. By default the local stand-in of
     * stubs/adserver; a run or a test may point it elsewhere.
     */
    public static String baseUrl = "http://127.0.0.1:8765/";

    public static String privacyLink;
    public static String acLink;
    /** "true" when house ads are to be shown. */
    public static String adsEnabled;
    public static ArrayList<AppItem> appList = new ArrayList<AppItem>();
    public static ArrayList<AdItem> ads;

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
