package app.ads

class InterstitialLoadCallback : z2.d_2() {
    override fun a(adError: com.google.android.gms.ads.e_2) {
        // Set on success together with interstitialAd; a failure clears only the flag and leaves
        // interstitialAd as it was.
        AdManager.interstitialLoaded = false
    }

    override fun b(ad: Any) {
        AdManager.interstitialLoaded = true
        AdManager.interstitialAd = ad as z2.c_2?
    }
}
