/*
 * Loads Google Mobile Ads formats into an Activity's views: an adaptive banner, native ads bound
 * into NativeAdView layouts, and full-screen interstitial or rewarded ads. Each loader first
 * checks connectivity. Offline, the banner and native loaders do nothing, while the full-screen
 * paths call the listener's onAdFinished at once so the caller can continue. Full-screen ads show
 * a spinner dialog, are shown as soon as they load, and report completion through
 * ProgressLoadCallback, ProgressAdCallback or RewardedAdCallback. Native loads keep their builder,
 * loader and request in the object's shared fields, and an impression-count preference in Prefs
 * chooses between the interstitial and rewarded paths.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.listeners.DeferredSetupRunnable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.kaopiz.kprogresshud.KProgressHUD
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout
import com.startapp.sdk.ads.banner.banner3d.Banner3D
import kotlin.jvm.internal.Ref

object AdManager {
    object AdHelper {
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // Returns true only when an active network exists and is connected or connecting. A
            // null activeNetworkInfo makes the ?. call yield null, and null == true is false.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo?.isConnectedOrConnecting == true
        }

        @JvmStatic
        fun loadBanner(context: Context) {
            // Any failure is printed and swallowed, so no banner appears. This includes a
            // ClassCastException when the context is not an Activity or when adView or
            // shimmerAdView is missing or has another type.
            try {
                val bannerView0 = (context as Activity).findViewById<View>(R.id.adView) as RelativeLayout
                val shimmerFrameLayout = context.findViewById<View>(R.id.shimmerAdView) as ShimmerFrameLayout

                // Offline nothing changes: the container keeps its current visibility and the
                // shimmer keeps running.
                if (isNetworkAvailable(context)) {
                    bannerView0.visibility = View.VISIBLE
                    val adView: BaseAdView = AdManagerAdView(context)
                    adView.adUnitId = AdUnitIds.bannerAdUnitId
                    // A reload replaces the banner before it rather than stacking a second one.
                    bannerView0.removeAllViews()
                    bannerView0.addView(adView)
                    // Load failures are ignored and leave the shimmer visible; only a successful
                    // load hides it.
                    adView.adListener = object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {}
                        override fun onAdImpression(){
                            // Six seconds (6000 ms) after an impression, DeferredSetupRunnable is
                            // posted on the looper of the callback thread. myLooper()!! throws if
                            // that thread has no looper.
                            Handler(Looper.myLooper()!!).postDelayed(DeferredSetupRunnable(context), (1000 * 6).toLong())
                        }

                        override fun onAdLoaded() { shimmerFrameLayout.visibility = View.GONE }
                    }

                    // Initialization is started without waiting for its completion callback, and
                    // the load below goes ahead immediately.
                    MobileAds.initialize(context) {}
                    // The size is computed after the ad view is added but possibly before layout.
                    // In that case computeAdSize falls back to the screen width.
                    adView.adSize = computeAdSize(context, bannerView0)
                    // Request with the test device registered
                    MobileAds.setRequestConfiguration(
                        RequestConfiguration.Builder().setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build()
                    )
                    // The request configuration is set before loadAd, so the test-device list
                    // applies to this request.
                    adView.loadAd(AdRequest.Builder().build())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Appends a StartApp Banner3D after any existing children of the given layout and makes no
         * network check.
         */
        @JvmStatic
        fun addStartAppBanner(context: Context, adView: RelativeLayout) {
            //Creating the Banner
            val banner = Banner3D(context);
            //Attached the Banner to the Layout
            adView.addView(banner);
        }

        // [START get_ad_size]
        fun computeAdSize(context: Context, bannerView0: View): AdSize {
            // Converts the banner width from pixels to dp and asks for an anchored adaptive size
            // at that width. Example: an unlaid-out container (width 0) on a 1080 px screen with
            // density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
            val display = (context as Activity).windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            // The width is 0 before the first layout pass, so the full display width is used
            // instead.
            val adWidthPixels = if (bannerView0.width == 0) {
                outMetrics.widthPixels.toFloat()
            } else {
                bannerView0.width.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()

            // Anchored adaptive banner size for the current orientation
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
        // [END get_ad_size]

        @JvmStatic

        fun loadNativeAd(context: Context, adView: FrameLayout, adType: String) {
            // Offline, the call does nothing and the placeholder layout stays as it is.
            if (isNetworkAvailable(context)) {
                try {
                    // sampleNativeAd is looked up in the Activity and hidden once an ad loads,
                    // while the passed adView frame is shown.
                    val nativeAdView0 = (context as Activity).findViewById<View>(R.id.sampleNativeAd) as LinearLayout
                    // An empty holder is passed to NativeAdLoadListener together with the target
                    // frame, the ad type and the flag 0.
                    val activityContext: Ref.ObjectRef<NativeAd> = Ref.ObjectRef()

                    val builder = AdLoader.Builder(context, AdUnitIds.nativeAdUnitId)
                    // The builder is kept in the shared adLoaderBuilder field, and the later steps
                    // go through that field, so each call replaces what an earlier call stored.
                    adLoaderBuilder = builder
                    val nativeAdListener = NativeAdLoadListener(context, adType, activityContext, adView, 0)
                    try {
                        builder.forNativeAd(nativeAdListener)
                    } catch (e: RemoteException) {
                        Log.e("Ads", "Failed to add google native ad listener", e)
                    }
                    // Video assets in native ads start muted.
                    val videoOptionsBuilder = VideoOptions.Builder()
                    videoOptionsBuilder.setStartMuted(true)
                    val videoOptions = videoOptionsBuilder.build()
                    try {
                        adLoaderBuilder!!.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                    } catch (e: RemoteException) {
                        Log.e("Ads", "Failed to specify native ad options", e)
                    }
                    // Load failures are ignored, leaving the placeholder visible and the frame in
                    // its previous state.
                    adLoaderBuilder!!.withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            nativeAdView0.visibility = View.GONE
                            adView.visibility = View.VISIBLE
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {}

                        override fun onAdImpression(){
                            // Six seconds after an impression, NativeAdTimeoutRunnable is posted
                            // on the callback thread's looper with the same frame, type and flag
                            // 0.
                            Handler(Looper.myLooper()!!).postDelayed(
                                NativeAdTimeoutRunnable(context, adView, adType, 0),
                                (1000 * 6).toLong()
                            )
                        }
                    })
                    // The loader and request are stored in AdManager's shared fields before the
                    // load starts.
                    adLoader = adLoaderBuilder!!.build()
                    nativeAdRequest = AdManagerAdRequest.Builder().build()
                    adLoader!!.loadAd(nativeAdRequest!!)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        @JvmStatic
        fun loadNativeAdInto(context: Context, adViewLayout: FrameLayout, adView: LinearLayout, adType: String) {

            // Runs the same load as loadNativeAd, except that the caller passes the placeholder
            // view to hide instead of it being found by id. The listener and timeout runnable
            // receive flag 1, and no Activity cast is made here.
            if (isNetworkAvailable(context)) {
                try {
                    val activityContext: Ref.ObjectRef<NativeAd> = Ref.ObjectRef()

                    val builder = AdLoader.Builder(context, AdUnitIds.nativeAdUnitId)
                    adLoaderBuilder = builder
                    val nativeAdListener = NativeAdLoadListener(context, adType, activityContext, adViewLayout, 1)
                    try {
                        builder.forNativeAd(nativeAdListener)
                    } catch (e: RemoteException) {
                        Log.e("Ads", "Failed to add google native ad listener", e)
                    }
                    val videoOptionsBuilder = VideoOptions.Builder()
                    videoOptionsBuilder.setStartMuted(true)
                    val videoOptions = videoOptionsBuilder.build()
                    try {
                        adLoaderBuilder!!.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                    } catch (e: RemoteException) {
                        Log.e("Ads", "Failed to specify native ad options", e)
                    }
                    adLoaderBuilder!!.withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            adView.visibility = View.GONE
                            adViewLayout.visibility = View.VISIBLE
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {}

                        override fun onAdImpression(){
                            // Posts NativeAdTimeoutRunnable with flag 1 six seconds after an
                            // impression.
                            Handler(Looper.myLooper()!!).postDelayed(
                                NativeAdTimeoutRunnable(context, adViewLayout, adType, 1),
                                (1000 * 6).toLong()
                            )
                        }
                    })
                    adLoader = adLoaderBuilder!!.build()
                    nativeAdRequest = AdManagerAdRequest.Builder().build()
                    adLoader!!.loadAd(nativeAdRequest!!)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun populateNativeAdView(nativeAd: NativeAd, unifiedNativeAdView: NativeAdView, nativeAdType: String) {
            // Binds a loaded NativeAd to a NativeAdView by type. "Big" registers media, price,
            // stars and store; "Medium" and "Small" register body; every type registers headline,
            // call to action and icon. For example, "Small" fills headline, body, button and icon
            // only, and any other type string gets just the common three. The layout must hold the
            // matching ids with the cast types, or the caught exception skips setNativeAd.
            try {
                // Set the media view.
                if (nativeAdType == "Big") {
                    unifiedNativeAdView.mediaView = unifiedNativeAdView.findViewById<View>(R.id.ad_media) as MediaView
                }

                // Set other ad assets.
                unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.ad_headline)
                if (nativeAdType == "Medium" || nativeAdType == "Small") {
                    unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById<View>(R.id.ad_body)
                }
                unifiedNativeAdView.callToActionView = unifiedNativeAdView.findViewById(R.id.ad_call_to_action)
                unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById<View>(R.id.ad_app_icon)
                if (nativeAdType == "Big") {
                    unifiedNativeAdView.priceView = unifiedNativeAdView.findViewById<View>(R.id.ad_price)
                    unifiedNativeAdView.starRatingView = unifiedNativeAdView.findViewById<View>(R.id.ad_stars)
                    unifiedNativeAdView.storeView = unifiedNativeAdView.findViewById<View>(R.id.ad_store)
                }

                // Text assets are read from the ad's delegate; a RemoteException yields null.
                (unifiedNativeAdView.headlineView as TextView).text = try {
                    nativeAd.headline
                } catch (e: RemoteException) {
                    Log.w("", e)
                    null
                }

                if (nativeAdType == "Medium" || nativeAdType == "Small") {
                    val body = try {
                        nativeAd.body
                    } catch (e: RemoteException) {
                        Log.w("", e)
                        null
                    }
                    // Missing assets are hidden with INVISIBLE rather than GONE, so the layout
                    // keeps their space. When present, the asset is read a second time to set the
                    // text.
                    if (body == null) {
                        unifiedNativeAdView.bodyView.visibility = View.INVISIBLE
                    } else {
                        unifiedNativeAdView.bodyView.visibility = View.VISIBLE
                        (unifiedNativeAdView.bodyView as TextView).text = try {
                            nativeAd.body
                        } catch (e: RemoteException) {
                            Log.w("", e)
                            null
                        }
                    }
                }
                val callToAction = try {
                    nativeAd.callToAction
                } catch (e: RemoteException) {
                    Log.w("", e)
                    null
                }
                // The call-to-action view is cast to AppCompatButton, so ad_call_to_action must
                // use that class in the layout.
                if (callToAction == null) {
                    unifiedNativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    unifiedNativeAdView.callToActionView.visibility = View.VISIBLE
                    (unifiedNativeAdView.callToActionView as AppCompatButton).text = try {
                        nativeAd.callToAction
                    } catch (e: RemoteException) {
                        Log.w("", e)
                        null
                    }
                }


                if (nativeAdType == "Big") {
                    val store = try {
                        nativeAd.store
                    } catch (e: RemoteException) {
                        Log.w("", e)
                        null
                    }
                    if (store == null) {
                        unifiedNativeAdView.storeView.visibility = View.INVISIBLE
                    } else {
                        unifiedNativeAdView.storeView.visibility = View.VISIBLE
                        (unifiedNativeAdView.storeView as TextView).text = try {
                            nativeAd.store
                        } catch (e: RemoteException) {
                            Log.w("", e)
                            null
                        }
                    }
                    // A non-null rating such as 4.5 is converted to 4.5f for the RatingBar before
                    // the bar is shown.
                    if (nativeAd.starRating == null) {
                        unifiedNativeAdView.starRatingView.visibility = View.INVISIBLE
                    } else {
                        (unifiedNativeAdView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
                        unifiedNativeAdView.starRatingView.visibility = View.VISIBLE
                    }
                    val price = try {
                        nativeAd.price
                    } catch (e: RemoteException) {
                        Log.w("", e)
                        null
                    }
                    if (price == null) {
                        unifiedNativeAdView.priceView.visibility = View.INVISIBLE
                    } else {
                        unifiedNativeAdView.priceView.visibility = View.VISIBLE
                        (unifiedNativeAdView.priceView as TextView).text = try {
                            nativeAd.price
                        } catch (e: RemoteException) {
                            Log.w("", e)
                            null
                        }
                    }
                }
                // The icon's drawable is used as is, and the ImageView is shown only when an icon
                // exists.
                if (nativeAd.icon == null) {
                    unifiedNativeAdView.iconView.visibility = View.INVISIBLE
                } else {
                    (unifiedNativeAdView.iconView as ImageView).setImageDrawable(
                        nativeAd.icon.drawable
                    )
                    unifiedNativeAdView.iconView.visibility = View.VISIBLE
                }
                // The ad is registered last, after every asset view is assigned and filled, so the
                // registered views are the ones just set up.
                unifiedNativeAdView.setNativeAd(nativeAd)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun showInterstitialAd(context: Context, listener: AdUnitIds.ActionCallback) {
            // impressionCount is read from Prefs, so Prefs.init must have run first, or the
            // lateinit access throws outside any try. Once the count exceeds 30 (31 or more), a
            // rewarded ad is loaded instead and the count is reset to 0. This method never
            // increments the count.
            val count: Int = Prefs.preferences.getInt("impressionCount", 0)
            if (count > 30) {
                loadRewardedAd(context, listener)
                val editor = Prefs.preferences.edit()
                // commit writes synchronously, so the reset is stored before the method returns.
                editor.putInt("impressionCount", 0).commit()
            } else {
                // Offline, onAdFinished is called at once so the caller never waits on an ad.
                if (isNetworkAvailable(context)) {
                    MobileAds.initialize(context) {}

                    // Loading dialog shown while the ad loads
                    val progressDialog = KProgressHUD.create(context)
                    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    progressDialog.setLabel("Ad is loading...")
                    // The user can cancel the spinner, and ProgressLoadCallback dismisses it when
                    // loading ends either way.
                    progressDialog.setCancellable(true)
                    progressDialog.setAnimationSpeed(2)
                    progressDialog.setDimAmount(0.5f)
                    progressDialog.show()

                    // The request is kept in the shared interstitialAdRequest field. The load goes
                    // through InterstitialAd rather than AdManagerInterstitialAd, and
                    // ProgressLoadCallback shows the ad once it loads.
                    interstitialAdRequest = AdManagerAdRequest.Builder().build()
                    InterstitialAd.load(
                        context,
                        AdUnitIds.interstitialAdUnitId,
                        interstitialAdRequest!!,
                        ProgressLoadCallback(progressDialog, context, listener)
                    )
                } else {
                    listener.onAdFinished()
                }
            }
        }

        @JvmStatic
        fun loadRewardedAd(context: Context, listener: AdUnitIds.ActionCallback) {
            // Loads a rewarded ad behind a spinner and shows it immediately. Offline, onAdFinished
            // is called at once.
            if (isNetworkAvailable(context)) {
                try {
                    // This holder is shared with RewardedAdCallback, which clears it once the ad
                    // is shown.
                    val rewardedAdHolder = Ref.ObjectRef<RewardedAd>()
                    MobileAds.initialize(context) {}
                    val adRequest = AdManagerAdRequest.Builder().build()
                    // Loading dialog shown while the ad loads
                    val progress = KProgressHUD.create(context)
                    progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    progress.setLabel("Ad is loading...")
                    progress.setCancellable(true)
                    progress.setAnimationSpeed(2)
                    progress.setDimAmount(0.5f)
                    progress.show()

                    RewardedAd.load(context, AdUnitIds.rewardedAdUnitId, adRequest, object : RewardedAdLoadCallback() {
                        // On failure, the spinner is closed and the caller resumes through
                        // onAdFinished.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Handle the error.
                            Log.d("Failed", adError.message)
                            progress.dismiss()
                            listener.onAdFinished()
                            rewardedAdHolder.element = null
                        }

                        override fun onAdLoaded(loadedAd: RewardedAd) {
                            Log.d("Load", "Ad was loaded.")
                            progress.dismiss()
                            rewardedAdHolder.element = loadedAd
                            // The full-screen callback is attached before show, so dismissal and
                            // show failures reach the listener. The reward callback passed to show
                            // is empty, so earning the reward triggers nothing here.
                            loadedAd.fullScreenContentCallback = RewardedAdCallback(listener, rewardedAdHolder)
                            rewardedAdHolder.element!!.show(context as Activity) {}
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                listener.onAdFinished()
            }
        }

        /**
         * Full-screen callback that ignores show failures, showing and dismissal alike.
         */
        class NoOpAdCallback : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError){}
            override fun onAdShowedFullScreenContent(){}
            override fun onAdDismissedFullScreenContent(){}
        }
    }
    /**
     * Request used by the most recent showInterstitialAd load.
     */
    var interstitialAdRequest: AdManagerAdRequest? = null
    /**
     * Written by InterstitialLoadCallback on a successful load, together with interstitialLoaded.
     */
    var interstitialAd: AdManagerInterstitialAd? = null
    var interstitialLoaded = false
    /**
     * Builder, loader and request of the most recent native load; each call replaces them.
     */
    var adLoaderBuilder: AdLoader.Builder? = null
    var adLoader: AdLoader? = null
    var nativeAd: NativeAd? = null
    var adRequest: AdManagerAdRequest? = null
    var nativeAdRequest: AdManagerAdRequest? = null
}
