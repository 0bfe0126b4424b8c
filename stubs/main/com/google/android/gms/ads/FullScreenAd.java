/* Stand-in for the Google Mobile Ads SDK (not served; ad services are not rebuilt): only what the app calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What the full-screen ads of this stand-in share: loading answers on the main thread with a loaded ad; showing
 * reports shown, impression and dismissed at once, so the flow that waits on the ad goes on once.
 */
public abstract class FullScreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    protected static <T> void answer(AdLoadCallback<T> loadCallback, T ad) {
        MAIN.post(() -> loadCallback.onAdLoaded(ad));
    }

    protected void present(Activity activity) {
        // The activity is ignored and nothing is shown; the SDK shows the ad full screen and
        // reports dismissed only when the user closes it.
        MAIN.post(() -> {
            FullScreenContentCallback shown = callback;
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
                shown.onAdImpression();
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
