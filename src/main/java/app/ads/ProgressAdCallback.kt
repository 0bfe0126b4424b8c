/*
 * Ends a full-screen ad flow: when the ad is dismissed or fails to show, it closes the loading
 * spinner and calls the listener's onAdFinished. Showing and impression events are ignored.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.kaopiz.kprogresshud.KProgressHUD

class ProgressAdCallback(val progressDialog: KProgressHUD, val listener: AdUnitIds.ActionCallback) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        progressDialog.dismiss()
        listener.onAdFinished()
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        progressDialog.dismiss()
        listener.onAdFinished()
    }
    override fun onAdShowedFullScreenContent(){}
    override fun onAdImpression(){}
}
