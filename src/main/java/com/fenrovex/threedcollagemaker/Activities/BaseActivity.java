package com.fenrovex.threedcollagemaker.Activities;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenrovex.threedcollagemaker.R;

/**
 * Common base of the screens with a toolbar. The ad network's banner and interstitials are not
 * part of this build: initBanner, prepareLayout, prepareContent, afterActivityLaunch and
 * onShareLaunched mark where they were shown and are empty stand-ins.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Sets the layout's Toolbar (id toolbar) as the action bar; its up arrow closes the screen.
     */
    protected void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initBanner() {
    }

    protected void prepareLayout() {
    }

    protected void prepareContent() {
    }

    protected void afterActivityLaunch() {
    }

    protected void onShareLaunched() {
    }
}
