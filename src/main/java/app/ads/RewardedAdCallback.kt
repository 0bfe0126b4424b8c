/*
 * Finishes the rewarded-ad flow started by loadRewardedAd. The listener's onAdFinished runs when
 * the ad fails to show or is dismissed. Once the ad is on screen, the shared holder is cleared so
 * the shown ad is no longer referenced.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class RewardedAdCallback(val listener: AdUnitIds.ActionCallback, val adHolder: Ref.ObjectRef<RewardedAd>) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        listener.onAdFinished()
    }
    override fun onAdShowedFullScreenContent(){
        Log.d("Display", "Ad showed fullscreen content.")
        adHolder.element = null
    }
    override fun onAdDismissedFullScreenContent(){
        listener.onAdFinished()
    }

}
