/*
 * Tests SplashActivity's two exits: the start button opens CollageSelecterActivity, and back opens
 * ExitActivity for a result, where only RESULT_OK finishes the splash.
 */
package com.fenrovex.threedcollagemaker.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenrovex.threedcollagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startOpensTemplatesAndExitYesClosesTheApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        ShadowActivity shadow = shadowOf(splash);

        splash.findViewById(R.id.btn_start).performClick();
        Intent templates = shadow.getNextStartedActivity();
        assertEquals(CollageSelecterActivity.class.getName(), templates.getComponent().getClassName());

        // Back does not finish the splash directly; it starts ExitActivity for a result.
        splash.onBackPressed();
        ShadowActivity.IntentForResult exit = shadow.getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());

        // RESULT_CANCELED leaves the splash open. The cancel is sent first because finishing
        // cannot be undone within one activity instance.
        shadow.receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(splash.isFinishing());
        shadow.receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }
}
