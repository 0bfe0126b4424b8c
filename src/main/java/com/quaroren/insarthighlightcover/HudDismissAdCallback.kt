/*
 * Dismisses the given progress HUD when a full-screen ad is closed or fails to show, and ignores
 * impression and shown events.
 */
package com.quaroren.insarthighlightcover

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.kaopiz.kprogresshud.KProgressHUD

class HudDismissAdCallback(private val hud: KProgressHUD) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        hud.dismiss()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        hud.dismiss()
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
    }
}
