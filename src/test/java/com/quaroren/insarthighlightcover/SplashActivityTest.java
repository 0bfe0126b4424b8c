/*
 * Starts SplashActivity in two network states. Online, with StandInServers running, it must save
 * the ad ids it is given in Prefs under five keys, start the disclosure screen and finish itself.
 * Offline, it must show a dialog whose deny button finishes the app without starting any screen,
 * even after delayed work has had time to run.
 */
package com.quaroren.insarthighlightcover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.Prefs;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void storesTheServersAdIdsAndOpensTheDisclosure() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = null;
            // Polls in real time, for up to 200 rounds of a 50 ms sleep plus 100 ms of looper
            // time, because the servers answer on other threads. The loop stops as soon as any
            // screen has been started.
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull("Splash opened no screen", next);
            // The class name is compared as a string, spelling included, so renaming that activity
            // breaks this test.
            assertEquals("com.quaroren.insarthighlightcover.disclosure.DisclosurActivity",
                    next.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
            // The test never calls Prefs.init, so this relies on the app having initialised Prefs
            // during startup.
            SharedPreferences prefs = Prefs.INSTANCE.getPreferences();
            assertEquals("ca-app-pub-3940256099942544/6300978111", prefs.getString("bannerAd", null));
            assertEquals("ca-app-pub-3940256099942544/1033173712", prefs.getString("interstitialAd", null));
            assertEquals("ca-app-pub-3940256099942544/2247696110", prefs.getString("nativeAd", null));
            assertEquals("ca-app-pub-3940256099942544/5224354917", prefs.getString("videoAd", null));
            // Each key must hold exactly the value the servers handed out; a change on either side
            // must be mirrored in these five checks.
            assertEquals("ca-app-pub-3940256099942544/9257395921", prefs.getString("appOpen", null));
        }
    }

    @Test
    public void offlineShowsTheDialogWhoseOkClosesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that there is no connection before the
        // splash is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("InsArt needs Internet Connection",
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        // The deny button, not allow, is the one that must close both the dialog and the app.
        dialog.findViewById(R.id.dialog_deny).performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Five seconds of looper time let any start the splash posted with a delay run; none may
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
