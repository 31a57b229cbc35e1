package com.fenrovex.threedcollagemaker.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrovex.threedcollagemaker.Activities.ExitActivity;

/**
 * Registered by ExitActivity: when the connection comes back it loads the exit screen's list.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private final Context context;

    public ConnectivityReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (AppConfig.isNetworkAvailable(c)) {
            ((ExitActivity) context).loadExitContent();
        }
    }
}
