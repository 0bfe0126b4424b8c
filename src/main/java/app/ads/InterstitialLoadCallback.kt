/*
 * Records the result of an Ad Manager interstitial load in AdManager's shared fields. A failure
 * clears interstitialLoaded, and a success sets it and stores the ad. A failure leaves any earlier
 * interstitialAd in place.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class InterstitialLoadCallback : AdManagerInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdManager.interstitialLoaded = false
    }

    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        AdManager.interstitialLoaded = true
        AdManager.interstitialAd = ad
    }
}
