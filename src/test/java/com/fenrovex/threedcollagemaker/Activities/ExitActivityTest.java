/*
 * Tests the house-ads and app-list path. SplashActivity fetches the exit document from
 * AppConfig.baseUrl and caches the raw text under exit_json through PrefManager. ExitActivity then
 * shows the app list and an ad dialog from that data, whether offline or after connectivity
 * returns. reset clears the static AppConfig fields and SplashActivity.adIndex before each test.
 * This is needed because they persist across tests in the JVM, and awaitApps treats an empty
 * appList as "not loaded yet". A JDK HttpServer on a free loopback port serves DOC.
 */
package com.fenrovex.threedcollagemaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.gcm_notification.PrefManager;
import com.fenrovex.threedcollagemaker.models.AppItem;
import com.fenrovex.threedcollagemaker.network.AppLinkManager;
import com.fenrovex.threedcollagemaker.utils.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * org.json accepts the single-quoted form. The cache must equal this string exactly, and entry
     * 0's icon i0 differs from entry 1's so parseApps' field mapping can be told apart.
     */
    static final String DOC = "{'privacy_link':'p','ac_link':'a','ads_enabled':'true',"
            + "'ads':[{'image_url':'x','app_link':'ad0'},{'image_url':'x','app_link':'ad1'}],"
            + "'data':[{'app_name':'One','app_icon':'i0','app_link':'app0'},{'app_name':'Two','app_icon':'x','app_link':'app1'}]}";
    Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.appList = new ArrayList<AppItem>();
        AppConfig.ads = null;
        AppConfig.adsEnabled = null;
        SplashActivity.adIndex = 0;
        // Every test starts connected; online(false) switches the shadow network off.
        online(true);
    }

    void online(boolean on) {
        // Sets the active network to Wi-Fi, either connected or disconnected, which is the state
        // AppConfig.isNetworkAvailable reads.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Lets the loader's thread answer and runs its callback on the main looper. */
    static void awaitApps() throws InterruptedException {
        // The fetch answers on another thread and its callback is posted to the main looper, so
        // this polls up to 250 times at 20 ms, about five seconds. It stops as soon as appList
        // fills. On timeout it returns quietly and the later assertions fail.
        for (int i = 0; i < 250 && AppConfig.appList.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ExitActivity exit() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void splashPreloadsThenExitShowsAppsAndAds() throws Exception {
        // Port 0 lets the system choose a free port; the context path must match the path the
        // loader requests.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app_link/fotolable_exit2/", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                byte[] body = DOC.getBytes("UTF-8");
                // The fixed length passed here must equal the bytes written, or the exchange will
                // not complete cleanly.
                x.sendResponseHeaders(200, body.length);
                x.getResponseBody().write(body);
                x.close();
            }
        });
        server.start();
        AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            awaitApps();
        } finally {
            // The server is stopped even if setup or the wait throws; the loaded list stays in
            // AppConfig afterwards.
            server.stop(0);
        }
        assertEquals(DOC, PrefManager.getInstance(app).getString("exit_json"));

        ExitActivity exit = exit();
        assertEquals(2, exit.appRecycler.getAdapter().getItemCount());
        View item = exit.appRecycler.getLayoutManager().findViewByPosition(1);
        assertEquals("Two", ((TextView) item.findViewById(R.id.tv_app_name)).getText().toString());
        // Tapping item 1 starts an activity whose data is that entry's app_link, app1.
        item.performClick();
        assertEquals("app1", shadowOf(exit).getNextStartedActivity().getDataString());

        // The ad dialog opens along with the exit screen; its banner opens the ad at
        // SplashActivity.adIndex.
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.set_banner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ad0", shadowOf(exit).getNextStartedActivity().getDataString());
        assertFalse(ad.isShowing());
        // Opening ad0 closes the dialog and moves adIndex from 0 to 1.
        assertEquals(1, SplashActivity.adIndex);

        exit.findViewById(R.id.yes).performClick();
        // The yes button returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());

        exit = exit();
        ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.ic_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        // With two ads, closing the dialog through ic_close when the index is 1 brings adIndex
        // back to 0.
        assertEquals(0, SplashActivity.adIndex);
        exit.findViewById(R.id.no).performClick();
        // The no button returns RESULT_CANCELED and finishes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void offlineShowsCacheAndReloadsWhenOnline() throws Exception {
        online(false);
        PrefManager prefs = PrefManager.getInstance(app);
        // A cached document with no data array leaves the list hidden as GONE; the full DOC then
        // gives two items.
        prefs.putString("exit_json", "{'privacy_link':'p','ac_link':'a'}");
        assertEquals(View.GONE, exit().appRecycler.getVisibility());
        prefs.putString("exit_json", DOC);
        assertEquals(2, exit().appRecycler.getAdapter().getItemCount());

        AppConfig.appList = new ArrayList<AppItem>();
        // With the list reset and no cache, the offline screen shows no list.
        prefs.putString("exit_json", null);
        ExitActivity exit = exit();
        assertEquals(View.GONE, exit.appRecycler.getVisibility());
        // Back online with the server down: the receiver's load falls back to the cache.
        prefs.putString("exit_json", DOC);
        // Port 1 on loopback is used as an address with no listener.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        online(true);
        // The broadcast reaches the ConnectivityReceiver that ExitActivity registered; now that
        // the network reads as connected, it calls loadExitContent.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitApps();
        assertEquals(2, exit.appRecycler.getAdapter().getItemCount());
    }

    @Test
    public void parseAppsMapsEntriesInOrder() throws Exception {
        AppLinkManager manager = new AppLinkManager();
        // The data entries map to AppItem objects in array order.
        ArrayList<AppItem> apps = manager.parseApps(new JSONObject(DOC).getJSONArray("data"));
        assertEquals("i0", apps.get(0).getAppIcon());
        assertEquals("app0", apps.get(0).getAppLink());
        assertEquals("Two", apps.get(1).getAppName());
        // One entry missing app_icon and app_link makes parseApps return null for the whole array
        // rather than skip that entry.
        assertNull(manager.parseApps(new JSONArray("[{'app_name':'x'}]")));
    }
}
