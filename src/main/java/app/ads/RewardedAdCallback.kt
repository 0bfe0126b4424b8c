package app.ads

import android.util.Log

/**
 * The listener is called on dismissal or show failure; showing the ad only clears the holder.
 */
class RewardedAdCallback(val listener: AdUnitIds.ActionCallback, val adHolder: e7.l_2<n3.a_2>) : y2.i_2() {
    override fun b(adError: com.google.android.gms.ads.a_2) {
        listener.onAdFinished()
    }
    override fun d(){
        Log.d("Display", "Ad showed fullscreen content.")
        adHolder.a = null
    }
    override fun a(){
        listener.onAdFinished()
    }

}
