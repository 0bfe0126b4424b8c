package app.ads

import android.app.Activity
import android.content.Context

class ProgressLoadCallback(val progressDialog: com.kaopiz.kprogresshud.e_2, val context: Context, val listener: AdUnitIds.ActionCallback): h3.b_2() {
    override fun a(adError: com.google.android.gms.ads.e_2) {
        progressDialog.a()
        listener.onAdFinished()
    }

    /**
     * The dialog closes before the ad shows; the callback is attached first so either outcome
     * reaches the listener.
     */
    override fun b(ad: Any) {
        val _ad = ad as h3.a_2
        progressDialog.a()
        _ad.b(ProgressAdCallback(progressDialog,listener));
        _ad.d(context as Activity)
    }
}
