/*
 * Runs the app's screens under Robolectric and checks the ads: banner and native ads fill their
 * containers, interstitial and rewarded ads call back exactly once, an app-open ad is shown on
 * return to the foreground, and the disclosure screen's buttons lead home or away.
 */
package com.quaroren.insarthighlightcover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quaroren.insarthighlightcover.disclosure.DisclosurActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdManager;
import app.ads.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void prefs() {
        Prefs.INSTANCE.init(app);
    }

    /**
     * A banner counts as loaded when the ad view is its container's only child and the shimmer
     * placeholder is gone; a native ad must also hide the sample placeholder and leave its
     * container visible.
     */
    @Test
    public void bannerAndNativeAdsFillTheScreenThatAsks() {
        DownloadedCoversActivity covers = Robolectric.buildActivity(DownloadedCoversActivity.class).setup().get();
        ViewGroup banner = covers.findViewById(R.id.adView);
        assertTrue(Looping.until(() -> banner.getChildCount() == 1 && covers.findViewById(R.id.shimmerAdView).getVisibility() == View.GONE));
        assertTrue(banner.getChildAt(0) instanceof BaseAdView);

        // The category screen is started with a category name and id in its extras.
        Intent category = new Intent(app, CategoryExpandActivity.class).putExtra("cat_name", "Love").putExtra("cat_id", "1");
        CategoryExpandActivity expand = Robolectric.buildActivity(CategoryExpandActivity.class, category).setup().get();
        ViewGroup nativeAd = expand.findViewById(R.id.nativeAd);
        assertTrue(Looping.until(() -> nativeAd.getChildCount() == 1));
        assertTrue(nativeAd.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(View.GONE, expand.findViewById(R.id.sampleNativeAd).getVisibility());
    }

    /**
     * Ten seconds of looper time let both loads finish before the counts are read; each callback
     * must have run once.
     */
    @Test
    public void interstitialAndRewardedAdsGoOnExactlyOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AtomicInteger online = new AtomicInteger(), rewarded = new AtomicInteger(), offline = new AtomicInteger();
        AdManager.AdHelper.showInterstitialAd(activity, online::incrementAndGet);
        AdManager.AdHelper.loadRewardedAd(activity, rewarded::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, online.get());
        assertEquals(1, rewarded.get());

        // With no active network, showInterstitialAd() must call back at once, with no looper
        // idling.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdManager.AdHelper.showInterstitialAd(activity, offline::incrementAndGet);
        assertEquals(1, offline.get());
    }

    /**
     * Pause and stop, then restart, start and resume, play the app leaving and returning; the
     * manager must log "Will show ad." after it.
     */
    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() {
        // Set up first so androidx.startup's initializers run before the activity.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("Will show ad.")));
    }

    /**
     * With internet and storage permissions granted, Agree must finish the screen and start
     * MainActivity next.
     */
    @Test
    public void disclosureAgreeOpensHomeAndCancelLeaves() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DisclosurActivity agree = Robolectric.buildActivity(DisclosurActivity.class).setup().get();
        agree.findViewById(R.id.agreeAndContinue).performClick();
        assertTrue(Looping.until(agree::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        DisclosurActivity cancel = Robolectric.buildActivity(DisclosurActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, an interstitial must be loaded; Cancel must then finish the screen and
        // leave AdManager with no interstitial.
        assertTrue(AdManager.INSTANCE.getInterstitialLoaded());
        cancel.findViewById(R.id.cancel_privacy).performClick();
        assertTrue(cancel.isFinishing());
        assertEquals(null, AdManager.INSTANCE.getInterstitialAd());
    }
}
