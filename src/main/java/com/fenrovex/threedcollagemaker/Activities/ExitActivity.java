/*
 * Full-screen exit confirmation. The yes button finishes with RESULT_OK, the no button finishes
 * without setting a result (so the caller gets RESULT_CANCELED), and the back key is ignored.
 * Under the buttons, a three-column grid lists app entries from the shared AppConfig.appList. That
 * list is fetched through AppLinkManager when online, with results arriving in onAppsLoaded, or
 * parsed from JSON stored in preferences under "exit_json" when offline. When online and ads are
 * enabled, a full-screen ad dialog shows the ad at SplashActivity.adIndex and moves the index on
 * when dismissed. A ConnectivityReceiver is registered in onResume and removed in onPause.
 */
package com.fenrovex.threedcollagemaker.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.b.a.g_2;
import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.adapters.AppListAdapter;
import com.fenrovex.threedcollagemaker.gcm_notification.PrefManager;
import com.fenrovex.threedcollagemaker.utils.AppConfig;
import com.fenrovex.threedcollagemaker.utils.ConnectivityReceiver;
import com.fenrovex.threedcollagemaker.models.AppItem;
import com.fenrovex.threedcollagemaker.network.AppLinkManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements AppLinkManager.AppListCallback {

    LinearLayout yesButton;
    LinearLayout noButton;
    AppListAdapter appAdapter;
    RecyclerView appRecycler;
    GridLayoutManager gridLayoutManager;
    ImageView bannerImage;
    ImageView closeImage;
    AppLinkManager appLinkManager;
    private PrefManager prefManager;
    private BroadcastReceiver connectivityReceiver;
    private boolean dialogShown = false;

    /**
     * Builds a new adapter on each call but reuses the single three-column layout manager created
     * in onCreate. It also makes the grid visible, since onCreate hides it until there is data.
     */
    private void showApps(ArrayList<AppItem> apps) {
        appRecycler.setVisibility(View.VISIBLE);
        appAdapter = new AppListAdapter(this, apps, 1);
        appRecycler.setAdapter(appAdapter);
        appRecycler.setLayoutManager(gridLayoutManager);
    }

    /**
     * Does nothing for a null or empty string. A missing key makes getString throw, and the
     * exception is caught, so fields assigned before the failing key keep their new values. For
     * example, privacyLink can be set while acLink is not.
     */
    private void parseExitJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                AppConfig.privacyLink = root.getString("privacy_link");
                AppConfig.acLink = root.getString("ac_link");

                JSONArray data = root.getJSONArray("data");
                if (data != null) {
                    // The shared list is replaced before the apps are parsed, so when parseApps
                    // returns null or an empty list, AppConfig.appList ends up empty and the grid
                    // stays hidden.
                    AppConfig.appList = new ArrayList<AppItem>();
                    ArrayList<AppItem> appItemArrayList = appLinkManager.parseApps(data);
                    if(appItemArrayList!=null) {
                        if (appItemArrayList.size() > 0) {
                            for (int j = 0; j < data.length(); j++) {
                                AppConfig.appList.add(appItemArrayList.get(j));
                            }
                            showApps(AppConfig.appList);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes the dialog to the full display; the factor 1.0 keeps both dimensions at 100 percent of
     * the screen.
     */
    private void showAdDialog() {

        final Dialog adDialog = new Dialog(ExitActivity.this, android.R.style.Theme_Translucent);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int dialogHeight = (int) (displayMetrics.heightPixels * 1.0);
        int dialogWidth = (int) (displayMetrics.widthPixels * 1.0);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adDialog.setContentView(R.layout.dialog_ad);
        adDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        adDialog.setCanceledOnTouchOutside(true);
        bannerImage = (ImageView) adDialog.findViewById(R.id.set_banner);
        // A bitmap already held by the ad entry is used directly; otherwise the ad's image URL is
        // used.
        if (AppConfig.ads.get(SplashActivity.adIndex).getBitmap() != null) {
            bannerImage.setImageBitmap(AppConfig.ads.get(SplashActivity.adIndex).getBitmap());
        } else {
            g_2.b(getApplicationContext()).a(AppConfig.ads.get(SplashActivity.adIndex).getImageUrl()).a(bannerImage);
        }

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner opens the ad's link and then closes the dialog, which also
                // advances the ad index through the dismiss listener.
                openPlayStore(AppConfig.ads.get(SplashActivity.adIndex).getAppLink());
                adDialog.dismiss();
            }
        });
        closeImage = (ImageView) adDialog.findViewById(R.id.ic_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Rotates the shared index so the next screen shows the next ad. With three ads
                // the index goes 0, 1, 2, then back to 0. With a single ad the size minus one is
                // 0, so the index stays at 0.
                if (SplashActivity.adIndex == AppConfig.ads.size() - 1) {
                    SplashActivity.adIndex = 0;
                } else {
                    if (AppConfig.ads.size() > 1) {
                        SplashActivity.adIndex++;
                    }
                }
            }
        });

        // matches takes a regular expression that must cover the whole string, so only the exact
        // text "true" enables the dialog; an ad with an empty image URL is never shown.
        if (AppConfig.adsEnabled.matches("true")) {
            if (!AppConfig.ads.get(SplashActivity.adIndex).getImageUrl().matches("")) {
                adDialog.show();
                Log.i("vvbb", "setLayoutForAd: dialog show");
            }
        }
    }


    /**
     * Passes this activity as the callback, so the fetched list comes back through onAppsLoaded.
     */
    private void requestAppLinks() {
        appLinkManager.loadAppLinks(ExitActivity.this, "app_link/" + "fotolable" + "_exit2/", true);
    }

    /**
     * Overridden with an empty body so that back does nothing; the screen can only be left through
     * the yes or no button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Opens any link with ACTION_VIEW. If no installed app can handle it, a toast is shown instead
     * of letting the exception end the activity.
     */
    public void openPlayStore(String appLink) {
        Uri uri = Uri.parse(appLink);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        appLinkManager = new AppLinkManager();
        prefManager = PrefManager.getInstance(this);

        noButton = (LinearLayout) findViewById(R.id.no);
        yesButton = (LinearLayout) findViewById(R.id.yes);
        appRecycler = (RecyclerView) findViewById(R.id.rvAppList);

        appRecycler.setHasFixedSize(true);
        appRecycler.setVisibility(View.GONE);
        gridLayoutManager = new GridLayoutManager(ExitActivity.this, 3);

        prefManager = PrefManager.getInstance(this);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes reports RESULT_OK to the caller. No calls finish without setResult, which
                // leaves the default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Same order as loadExitContent: reuse the apps already in memory, else fetch them when
        // online, else parse the JSON stored in preferences.
        if (AppConfig.appList.size() > 0) {
            showApps(AppConfig.appList);
        } else {
            if (AppConfig.isNetworkAvailable(ExitActivity.this)) {
                requestAppLinks();
            } else {
                String jsonFile = prefManager.getString("exit_json");
                parseExitJson(jsonFile);
            }
        }

        // adsEnabled is checked for null before matches is called on it, and the ad list is
        // checked for entries before the index is read.
        if (AppConfig.isNetworkAvailable(ExitActivity.this) && AppConfig.adsEnabled != null) {
            if (AppConfig.adsEnabled.matches("true") && (AppConfig.ads != null && AppConfig.ads.size() > 0)) {
                if (!AppConfig.ads.get(SplashActivity.adIndex).getImageUrl().matches("")) {
                    showAdDialog();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the receiver created in the last onResume; each resume builds a new one, so the
        // register and unregister calls stay paired.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    @Override
    public void onAppsLoaded(ArrayList<AppItem> apps, boolean isCached) {
        // A null or empty result leaves the current list and grid as they are; the isCached flag
        // is not used.
        if (apps != null) {
            if (apps.size() > 0) {
                AppConfig.appList = apps;
                showApps(AppConfig.appList);
            }
        }
    }

    /**
     * Public entry point that repeats onCreate's loading order, so the grid can be refilled later
     * without recreating the activity.
     */
    public void loadExitContent() {
        if (AppConfig.appList.size() > 0) {
            showApps(AppConfig.appList);
        } else {
            if (AppConfig.isNetworkAvailable(ExitActivity.this)) {
                requestAppLinks();
            } else {
                String jsonFile = prefManager.getString("exit_json");
                parseExitJson(jsonFile);
            }
        }
    }
}
