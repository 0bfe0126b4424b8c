/*
 * The ads SDK calls onNativeAdLoaded with each new ad. The Ref holder is shared with the code that
 * started the load, so the ad destroyed first is whichever one was last stored through it.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.quaroren.insarthighlightcover.R
import kotlin.jvm.internal.Ref

/**
 * Keeps the loaded native ad (destroying the one before it) and shows it in the container, in the
 * layout of its type: "Big" with media, price, rating and store, the others without.
 */
class NativeAdLoadListener(
    val context: Context,
    val adType: String,
    val holder: Ref.ObjectRef<NativeAd>,
    val container: FrameLayout,
    val mode: Int
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        holder.element?.destroy()
        holder.element = ad
        // Any adType other than exactly Big uses the smaller layout.
        val layout = if (adType == "Big") R.layout.native_ad_big else R.layout.native_ad
        val adView = LayoutInflater.from(context).inflate(layout, container, false) as NativeAdView
        AdManager.AdHelper.populateNativeAdView(ad, adView, adType)
        // Clearing first leaves one ad view in the container, even when a reload replaces an
        // earlier ad.
        container.removeAllViews()
        container.addView(adView)
    }
}
