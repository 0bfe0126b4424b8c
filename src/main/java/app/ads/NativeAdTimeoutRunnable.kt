/*
 * A Runnable that repeats a native ad request for one container by calling one of the two
 * AdManager.AdHelper loaders.
 */
package app.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.quaroren.insarthighlightcover.R

/**
 * Requests the native ad again for the same container: mode 0 as loadNativeAd did, mode 1 as
 * loadNativeAdInto did, with the placeholder that sits beside the container.
 */
class NativeAdTimeoutRunnable(
    val context: Context,
    val container: FrameLayout,
    val adType: String,
    val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            AdManager.AdHelper.loadNativeAd(context, container, adType)
        } else {
            // Mode 1 expects the container's parent to be a View holding a sampleNativeAd
            // LinearLayout; otherwise findViewById gives null.
            val placeholder = (container.parent as View).findViewById<LinearLayout>(R.id.sampleNativeAd)
            AdManager.AdHelper.loadNativeAdInto(context, container, placeholder, adType)
        }
    }
}
