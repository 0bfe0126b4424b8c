/*
 * Keeps one app-open ad loaded in the background and shows it whenever the whole app comes to the
 * foreground. At construction the manager registers for both per-activity callbacks and
 * process-level lifecycle events, so creating it is enough to start it working. Activity callbacks
 * keep track of the latest started or resumed activity, which is where the ad is shown. On each
 * process start, a held ad is shown, dropped and replaced by a fresh load; without a held ad, only
 * a load is requested.
 */
package com.quaroren.insarthighlightcover.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quaroren.insarthighlightcover.app.HighlightApplication
import app.ads.AdUnitIds
import java.util.Date

class AppOpenManager(private val application: HighlightApplication) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    private val logTag = "AppOpenManager"
    /**
     * Holds at most one loaded, unshown ad; non-null is what makes loadAd return early and what
     * lets onStart show it.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Set on any activity start or resume, and cleared when any activity is destroyed, not only
     * the tracked one.
     */
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    fun loadAd() {
        // Do not load ad if there is an unused ad.
        if (appOpenAd != null) {
            return
        }

        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    Date().time
                }

                // A failed load leaves appOpenAd null, so the next onStart requests another load.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                }
            }
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            application,
            AdUnitIds.appOpenAdUnitId, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback as AppOpenAd.AppOpenAdLoadCallback
        )
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // With ProcessLifecycleOwner, ON_START fires when the app as a whole comes to the
        // foreground, not on each switch between activities.
        if (!isShowingAd && appOpenAd != null) {
            Log.d(logTag, "Will show ad.")
            appOpenAd!!.show(currentActivity)
            // An app-open ad shows once: the next foreground needs a new one.
            appOpenAd = null
            loadAd()
        }else {
            Log.d(logTag, "Can not show ad.")
            // Both branches request a load; when an ad is still held, loadAd returns at once, so
            // this cannot stack up requests.
            loadAd()
        }
        Log.d(logTag, "onStart")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /** ActivityLifecycleCallback methods.  */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    companion object {
        /**
         * Shared by every instance; while true, onStart skips showing and only requests a load.
         */
        var isShowingAd = false
    }
}
