/*
 * Sets up ads once per process, before any activity starts: the Mobile Ads SDK is initialised with
 * an empty completion callback, then the app-open manager is created and kept.
 */
package com.quaroren.insarthighlightcover.app

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.quaroren.insarthighlightcover.utils.AppOpenManager

open class HighlightApplication : Application() {
    /** Shows an app-open ad each time the app comes to the foreground. */
    lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this) {}
        appOpenManager = AppOpenManager(this)
    }
}
