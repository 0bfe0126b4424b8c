/*
 * Handles an interstitial load started by showInterstitialAd. A failure closes the spinner and
 * resumes the caller through onAdFinished. A loaded ad closes the spinner and gets a
 * ProgressAdCallback attached before show, so its dismissal or failure also reaches the listener;
 * it is then shown at once. The context must be an Activity, because it is cast on load.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.kaopiz.kprogresshud.KProgressHUD

class ProgressLoadCallback(val progressDialog: KProgressHUD, val context: Context, val listener: AdUnitIds.ActionCallback): InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        progressDialog.dismiss()
        listener.onAdFinished()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        val _ad = ad
        progressDialog.dismiss()
        _ad.fullScreenContentCallback = ProgressAdCallback(progressDialog,listener)
        _ad.show(context as Activity)
    }
}
