/* Stand-in for the Google Mobile Ads SDK (not served; ad services are not rebuilt): only what the app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Lacks the SDK's onAdClicked, onAdClosed and onAdOpened.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
