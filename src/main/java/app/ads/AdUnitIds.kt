/*
 * Each property reads its key from Prefs.preferences on every access, so an id saved later is seen
 * at once. A missing key gives an empty string, never null.
 */
package app.ads

/**
 * The ad unit ids that the splash screen stored from the ad-config server's answer.
 */
object AdUnitIds {
    val bannerAdUnitId: String
        get() = storedId("bannerAd")

    val nativeAdUnitId: String
        get() = storedId("nativeAd")

    val interstitialAdUnitId: String
        get() = storedId("interstitialAd")

    val rewardedAdUnitId: String
        get() = storedId("videoAd")

    val appOpenAdUnitId: String
        get() = storedId("appOpen")

    private fun storedId(key: String): String = Prefs.preferences.getString(key, "") ?: ""

    /** The step that waits on a full-screen ad: it runs once the ad is done, or at once without one. */
    fun interface ActionCallback {
        fun onAdFinished()
    }
}
