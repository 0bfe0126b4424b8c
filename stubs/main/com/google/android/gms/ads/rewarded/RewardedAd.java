/* Stand-in for the Google Mobile Ads SDK (not served; ad services are not rebuilt): only what the app calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd extends FullScreenAd {
    /**
     * The unit ID and request are ignored here, unlike the SDK, which fetches an ad with them.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answer(callback, new RewardedAd() { });
    }

    /** Shows the ad; it ends before a reward is earned, as when the user closes it early. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity);
    }
}
