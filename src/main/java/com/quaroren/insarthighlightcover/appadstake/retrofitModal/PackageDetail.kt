/*
 * The response model of APIInterface's call. Only status is non-null, so a reader checks it, then
 * packageDetail and each id, for null. @Keep stops code shrinking from renaming or removing these
 * classes and their fields.
 */
package com.quaroren.insarthighlightcover.appadstake.retrofitModal

import androidx.annotation.Keep

/**
 * The ad-config server's answer: status false carries only a message, status true one or more
 * items of ad unit ids.
 */
@Keep
class PackageDetail(
    val status: Boolean,
    val packageDetail: List<Item>?,
    val message: String?
) {
    @Keep
    class Item(
        val appOpenAD: String?,
        val appBannerAD: String?,
        val appInterstialAD: String?,
        val appNativeBannerAD: String?,
        val appInterstailRewardAD: String?
    )
}
