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
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout
import com.startapp.sdk.ads.banner.banner3d.Banner3D
import z3.do_
import z3.fo
import z3.hh
import z3.jj
import z3.ug
import z3.vg

object AdManager {
    object AdHelper {
        /**
         * Reports true while a connection is still being established, not only once it is up;
         * false when there is no active network.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo?.isConnectedOrConnecting == true
        }

        /**
         * The context must be an Activity whose layout has R.id.adView and R.id.shimmerAdView,
         * otherwise the cast or lookup throws, the exception below is swallowed and nothing loads.
         * Without a network nothing is requested and the container keeps its current visibility.
         */
        fun loadBanner(context: Context) {
            try {
                val bannerView0 = (context as Activity).findViewById<View>(R.id.adView) as RelativeLayout
                val shimmerFrameLayout = context.findViewById<View>(R.id.shimmerAdView) as ShimmerFrameLayout

                if (isNetworkAvailable(context)) {
                    bannerView0.visibility = View.VISIBLE
                    val adView: com.google.android.gms.ads.d_2 = z2.b_2(context)
                    adView.adUnitId = AdUnitIds.bannerAdUnitId
                    bannerView0.addView(adView)
                    adView.adListener = object : y2.a_2() {
                        override fun c(error: com.google.android.gms.ads.e_2?) {}
                        override fun d(){
                            // Needs a Looper on the calling thread; the runnable fires 6000 ms
                            // after this callback.
                            Handler(Looper.myLooper()!!).postDelayed(DeferredSetupRunnable(context), (1000 * 6).toLong())
                        }

                        // The shimmer placeholder is hidden only here; the other callbacks leave
                        // it visible.
                        override fun e() { shimmerFrameLayout.visibility = View.GONE }
                    }

                    y2.k_2.a(context) {}
                    // The container's width is still 0 if it has not been laid out, and then
                    // computeAdSize uses the full screen width.
                    adView.adSize = computeAdSize(context, bannerView0)
                    // Request with the test device registered
                    val requestBuilder = ug()
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    adView.a.d(vg(requestBuilder))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun addStartAppBanner(context: Context, adView: RelativeLayout) {
            //Creating the Banner
            val banner = Banner3D(context);
            //Attached the Banner to the Layout
            adView.addView(banner);
        }

        // [START get_ad_size]
        fun computeAdSize(context: Context, bannerView0: View): y2.f_2 {
            // Computes the banner size in dp. Example: a 1080 x 2200 px screen at density 2.75
            // gives width 392 and screen height 800; the cap is min(90, 120) = 90, the width tier
            // gives round(392 / 320 * 50) = 61, so the size is 392 x 61.
            val display = (context as Activity).windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val adWidthPixels = if (bannerView0.width == 0) {
                outMetrics.widthPixels.toFloat()
            } else {
                bannerView0.width.toFloat()
            }

            // Truncates to whole dp, e.g. 1080 / 2.75 = 392.7 becomes 392.
            val adWidth = (adWidthPixels / density).toInt()

            // Anchored adaptive banner size for the current orientation
            val resources = (context.applicationContext ?: context).resources
            val screenMetrics = resources?.displayMetrics
            // -1 marks missing resources or metrics and selects the fixed fallback size below.
            val screenHeight = if (resources != null && screenMetrics != null && resources.configuration != null) {
                Math.round(screenMetrics.heightPixels / screenMetrics.density)
            } else {
                -1
            }
            val adSize: y2.f_2
            if (screenHeight == -1) {
                adSize = y2.f_2.q
            } else {
                // Height is capped at 15% of the screen height and never above 90 dp; e.g. a 400
                // dp high screen gives min(90, 60) = 60.
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                // Widths above 655 scale the 728x90 ratio, 527..632 the 468x60 ratio, and up to
                // 432 the 320x50 ratio; the bands 633..655 and 433..526 use fixed heights 81 and
                // 68.
                val widthBasedHeight = when {
                    adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                    adWidth > 632 -> 81
                    adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                    adWidth > 432 -> 68
                    else -> Math.round(adWidth / 320.0f * 50.0f)
                }
                // The 50 dp floor wins over the cap, so a screen whose 15% is under 50 still gets
                // 50.
                adSize = y2.f_2(adWidth, Math.max(Math.min(widthBasedHeight, maxHeight), 50))
            }
            adSize.d = true
            return adSize
        }
        // [END get_ad_size]

        fun loadNativeAd(context: Context, adView: FrameLayout, adType: String) {
            // Without a network no request is made and no view changes. The context must be an
            // Activity containing R.id.sampleNativeAd.
            if (isNetworkAvailable(context)) {
                try {
                    val nativeAdView0 = (context as Activity).findViewById<View>(R.id.sampleNativeAd) as LinearLayout
                    val activityContext: e7.l_2<l3.b_2> = e7.l_2()

                    val builder = y2.c_2.a_2(context, AdUnitIds.nativeAdUnitId)
                    // Kept in shared fields, so each call replaces the builder, loader and request
                    // of the previous one.
                    adLoaderBuilder = builder
                    val nativeAdListener = NativeAdLoadListener(context, adType, activityContext, adView, 0)
                    // A failure to register the listener is only logged; the loader is still built
                    // and the request still sent.
                    try {
                        builder.b.R0(fo(nativeAdListener))
                    } catch (e: RemoteException) {
                        t.b_2.j("Failed to add google native ad listener", e)
                    }
                    val videoOptionsBuilder = y2.n_2.a_2()
                    videoOptionsBuilder.a = true
                    val videoOptions = y2.n_2(videoOptionsBuilder)
                    try {
                        adLoaderBuilder!!.b.O1(jj(4, false, -1, false, 1, hh(videoOptions), false, 0))
                    } catch (e: RemoteException) {
                        t.b_2.j("Failed to specify native ad options", e)
                    }
                    // On e() the placeholder layout is hidden and the ad container shown.
                    adLoaderBuilder!!.b(object : y2.a_2() {
                        override fun e() {
                            nativeAdView0.visibility = View.GONE
                            adView.visibility = View.VISIBLE
                        }

                        override fun c(error: com.google.android.gms.ads.e_2?) {}

                        // Needs a Looper on the calling thread; the timeout runnable gets the same
                        // container and type with mode 0.
                        override fun d(){
                            Handler(Looper.myLooper()!!).postDelayed(
                                NativeAdTimeoutRunnable(context, adView, adType, 0),
                                (1000 * 6).toLong()
                            )
                        }
                    })
                    // Built last so it includes the listener, options and ad listener set above.
                    adLoader = adLoaderBuilder!!.a()
                    nativeAdRequest = z2.a_2(z2.a_2.a_3())
                    adLoader!!.a(nativeAdRequest!!.a)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * Same flow as loadNativeAd, but the placeholder is passed in rather than looked up, and
         * mode 1 goes to the load listener and timeout runnable.
         */
        fun loadNativeAdInto(context: Context, adViewLayout: FrameLayout, adView: LinearLayout, adType: String) {

            if (isNetworkAvailable(context)) {
                try {
                    val activityContext: e7.l_2<l3.b_2> = e7.l_2()

                    val builder = y2.c_2.a_2(context, AdUnitIds.nativeAdUnitId)
                    adLoaderBuilder = builder
                    val nativeAdListener = NativeAdLoadListener(context, adType, activityContext, adViewLayout, 1)
                    try {
                        builder.b.R0(fo(nativeAdListener))
                    } catch (e: RemoteException) {
                        t.b_2.j("Failed to add google native ad listener", e)
                    }
                    val videoOptionsBuilder = y2.n_2.a_2()
                    videoOptionsBuilder.a = true
                    val videoOptions = y2.n_2(videoOptionsBuilder)
                    try {
                        adLoaderBuilder!!.b.O1(jj(4, false, -1, false, 1, hh(videoOptions), false, 0))
                    } catch (e: RemoteException) {
                        t.b_2.j("Failed to specify native ad options", e)
                    }
                    adLoaderBuilder!!.b(object : y2.a_2() {
                        override fun e() {
                            adView.visibility = View.GONE
                            adViewLayout.visibility = View.VISIBLE
                        }

                        override fun c(error: com.google.android.gms.ads.e_2?) {}

                        override fun d(){
                            Handler(Looper.myLooper()!!).postDelayed(
                                NativeAdTimeoutRunnable(context, adViewLayout, adType, 1),
                                (1000 * 6).toLong()
                            )
                        }
                    })
                    adLoader = adLoaderBuilder!!.a()
                    nativeAdRequest = z2.a_2(z2.a_2.a_3())
                    adLoader!!.a(nativeAdRequest!!.a)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * "Big" binds media, price, rating and store; "Medium" and "Small" bind the body; any
         * other value binds only headline, call to action and icon. Any exception, such as a
         * missing view or failed cast, skips setNativeAd.
         */
        fun populateNativeAdView(nativeAd: l3.b_2, unifiedNativeAdView: NativeAdView, nativeAdType: String) {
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
                    (nativeAd as do_).a.c()
                } catch (e: RemoteException) {
                    t.b_2.g("", e)
                    null
                }

                if (nativeAdType == "Medium" || nativeAdType == "Small") {
                    val body = try {
                        (nativeAd as do_).a.b0()
                    } catch (e: RemoteException) {
                        t.b_2.g("", e)
                        null
                    }
                    // A null body, including one from a RemoteException, makes the view INVISIBLE,
                    // which keeps its layout space unlike GONE.
                    if (body == null) {
                        unifiedNativeAdView.bodyView.visibility = View.INVISIBLE
                    } else {
                        // The body is read again for the text; if that second read fails the text
                        // is set to null.
                        unifiedNativeAdView.bodyView.visibility = View.VISIBLE
                        (unifiedNativeAdView.bodyView as TextView).text = try {
                            (nativeAd as do_).a.b0()
                        } catch (e: RemoteException) {
                            t.b_2.g("", e)
                            null
                        }
                    }
                }
                val callToAction = try {
                    (nativeAd as do_).a.e0()
                } catch (e: RemoteException) {
                    t.b_2.g("", e)
                    null
                }
                if (callToAction == null) {
                    unifiedNativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    unifiedNativeAdView.callToActionView.visibility = View.VISIBLE
                    (unifiedNativeAdView.callToActionView as AppCompatButton).text = try {
                        (nativeAd as do_).a.e0()
                    } catch (e: RemoteException) {
                        t.b_2.g("", e)
                        null
                    }
                }


                if (nativeAdType == "Big") {
                    val store = try {
                        (nativeAd as do_).a.d0()
                    } catch (e: RemoteException) {
                        t.b_2.g("", e)
                        null
                    }
                    if (store == null) {
                        unifiedNativeAdView.storeView.visibility = View.INVISIBLE
                    } else {
                        unifiedNativeAdView.storeView.visibility = View.VISIBLE
                        (unifiedNativeAdView.storeView as TextView).text = try {
                            (nativeAd as do_).a.d0()
                        } catch (e: RemoteException) {
                            t.b_2.g("", e)
                            null
                        }
                    }
                    // A null rating hides the stars; otherwise it is shown as a float.
                    if (nativeAd.a() == null) {
                        unifiedNativeAdView.starRatingView.visibility = View.INVISIBLE
                    } else {
                        (unifiedNativeAdView.starRatingView as RatingBar).rating = nativeAd.a().toFloat()
                        unifiedNativeAdView.starRatingView.visibility = View.VISIBLE
                    }
                    val price = try {
                        (nativeAd as do_).a.h0()
                    } catch (e: RemoteException) {
                        t.b_2.g("", e)
                        null
                    }
                    if (price == null) {
                        unifiedNativeAdView.priceView.visibility = View.INVISIBLE
                    } else {
                        unifiedNativeAdView.priceView.visibility = View.VISIBLE
                        (unifiedNativeAdView.priceView as TextView).text = try {
                            (nativeAd as do_).a.h0()
                        } catch (e: RemoteException) {
                            t.b_2.g("", e)
                            null
                        }
                    }
                }
                if ((nativeAd as do_).c == null) {
                    unifiedNativeAdView.iconView.visibility = View.INVISIBLE
                } else {
                    (unifiedNativeAdView.iconView as ImageView).setImageDrawable(
                        (nativeAd as do_).c.b
                    )
                    unifiedNativeAdView.iconView.visibility = View.VISIBLE
                }
                // Called last, after every asset view is registered and filled.
                unifiedNativeAdView.setNativeAd(nativeAd)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Requires Prefs.init to have run, otherwise reading preferences throws and nothing here
         * catches it.
         */
        fun showInterstitialAd(context: Context, listener: AdUnitIds.ActionCallback) {
            val count: Int = Prefs.preferences.getInt("impressionCount", 0)
            // Once the stored count exceeds 30, a rewarded ad is loaded instead and the count is
            // reset to 0 with a synchronous commit.
            if (count > 30) {
                loadRewardedAd(context, listener)
                val editor = Prefs.preferences.edit()
                editor.putInt("impressionCount", 0).commit()
            } else {
                if (isNetworkAvailable(context)) {
                    y2.k_2.a(context) {}

                    // Loading dialog shown while the ad loads
                    val progressDialog = com.kaopiz.kprogresshud.e_2(context)
                    progressDialog.e(1)
                    progressDialog.d("Ad is loading...")
                    progressDialog.b(true)
                    progressDialog.f = 2
                    progressDialog.c(0.5f)
                    progressDialog.f()

                    // Kept in a shared field; ProgressLoadCallback dismisses the dialog on either
                    // load outcome.
                    interstitialAdRequest = z2.a_2(z2.a_2.a_3())
                    h3.a_2.a(
                        context,
                        AdUnitIds.interstitialAdUnitId,
                        interstitialAdRequest!!,
                        ProgressLoadCallback(progressDialog, context, listener)
                    )
                } else {
                    // Without a network the caller is released at once so its flow is not held up.
                    listener.onAdFinished()
                }
            }
        }

        /**
         * On load failure or without a network the listener is called at once; a loaded ad is
         * shown immediately, so the context must be an Activity.
         */
        fun loadRewardedAd(context: Context, listener: AdUnitIds.ActionCallback) {
            if (isNetworkAvailable(context)) {
                try {
                    val rewardedAdHolder = e7.l_2<n3.a_2>()
                    y2.k_2.a(context) {}
                    val adRequest = z2.a_2(z2.a_2.a_3())
                    // Loading dialog shown while the ad loads
                    val progress = com.kaopiz.kprogresshud.e_2(context)
                    progress.e(1)
                    progress.d("Ad is loading...")
                    progress.b(true)
                    progress.f = 2
                    progress.c(0.5f)
                    progress.f()

                    n3.a_2.a(context, AdUnitIds.rewardedAdUnitId, adRequest, object : n3.b_2() {
                        override fun a(adError: com.google.android.gms.ads.e_2) {
                            // Handle the error.
                            Log.d("Failed", adError.b)
                            progress.a()
                            listener.onAdFinished()
                            // A failed load leaves the holder empty.
                            rewardedAdHolder.a = null
                        }

                        override fun b(loadedAd: Any) {
                            Log.d("Load", "Ad was loaded.")
                            progress.a()
                            rewardedAdHolder.a = loadedAd as n3.a_2
                            loadedAd.b(RewardedAdCallback(listener, rewardedAdHolder))
                            // The callback is attached above, before showing, so dismissal and
                            // show failure reach the listener.
                            rewardedAdHolder.a!!.c(context as Activity) {}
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
         * Ignores every full-screen event.
         */
        class NoOpAdCallback : y2.i_2() {
            override fun b(adError: com.google.android.gms.ads.a_2){}
            override fun d(){}
            override fun a(){}
        }
    }
    /**
     * Shared singleton state; the load methods overwrite these fields on every call.
     */
    var interstitialAdRequest: z2.a_2? = null
    var interstitialAd: z2.c_2? = null
    var interstitialLoaded = false
    var adLoaderBuilder: y2.c_2.a_2? = null
    var adLoader: y2.c_2? = null
    var nativeAd: l3.b_2? = null
    var adRequest: z2.a_2? = null
    var nativeAdRequest: z2.a_2? = null
}
