package com.fenrovex.threedcollagemaker.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.models.AppItem;
import com.fenrovex.threedcollagemaker.network.AppLinkManager;
import com.fenrovex.threedcollagemaker.utils.AppConfig;

import java.util.ArrayList;

/**
 * The start screen. It preloads the app list and house ads once, opens the template screen from
 * its Start button and asks through ExitActivity before the app closes.
 */
public class SplashActivity extends AppCompatActivity implements AppLinkManager.AppListCallback {

    /**
     * The house ad that ExitActivity shows next; it advances the index after each dialog.
     */
    public static int adIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (AppConfig.appList.isEmpty() && AppConfig.isNetworkAvailable(this)) {
            new AppLinkManager().loadAppLinks(this, "app_link/" + "fotolable" + "_exit2/", true);
        }

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SplashActivity.this, CollageSelecterActivity.class), 1);
            }
        });
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> apps, boolean isCached) {
        if (apps != null && apps.size() > 0) {
            AppConfig.appList = apps;
        }
    }

    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Yes on the exit screen closes the app; No keeps this screen.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
