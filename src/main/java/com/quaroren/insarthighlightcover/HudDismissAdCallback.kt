package com.quaroren.insarthighlightcover

import com.google.android.gms.ads.a_2
import com.kaopiz.kprogresshud.e_2
import y2.i_2

class HudDismissAdCallback(private val hud: e_2) : i_2() {
    /**
     * a() and b() both end by calling hud.a(). c() and d() do nothing.
     */
    override fun a() {
        hud.a()
    }

    override fun b(error: a_2) {
        hud.a()
    }

    override fun c() {
    }

    override fun d() {
    }
}
