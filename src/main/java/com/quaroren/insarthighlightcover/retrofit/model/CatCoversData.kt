/*
 * Gson target for the cover list response. The top-level "Json" array is read into Covers objects,
 * and CoverAttribute maps one record's snake_case keys to nullable strings.
 */
package com.quaroren.insarthighlightcover.retrofit.model

import androidx.annotation.Keep

import com.quaroren.insarthighlightcover.feeddata.Covers

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

@Keep
class CatCoversData {
    /**
     * Starts as an empty list, so a response without a "Json" key leaves it empty rather than
     * null.
     */
    @JvmField
    @SerializedName(value = "Json")
    var getCatCoverList = ArrayList<Covers>()

    inner class CoverAttribute {
        @SerializedName(value = "cat_id")
        var cat_id: String? = null

        @SerializedName(value = "cat_name")
        var cat_name: String? = null

        @SerializedName(value = "cat_image")
        var cat_image: String? = null

        @SerializedName(value = "cover_id")
        var cover_id: String? = null

        @SerializedName(value = "cover_image_path")
        var cover_image_path: String? = null

        @SerializedName(value = "cover_cat_id")
        var cover_cat_id: String? = null

        @SerializedName(value = "cover_title")
        var cover_title: String? = null

        @SerializedName(value = "cover_tags")
        var cover_tags: String? = null
    }
}
