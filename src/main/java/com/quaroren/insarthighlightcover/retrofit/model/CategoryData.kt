/*
 * Gson target for the category list. The top-level "Json" array fills getCategoryList with records
 * holding id, name and image as nullable strings, and an absent key leaves the list empty.
 */
package com.quaroren.insarthighlightcover.retrofit.model

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

@Keep
class CategoryData {
    @JvmField
    @SerializedName(value = "Json")
    var getCategoryList = ArrayList<CategoryAttribute>()

    inner class CategoryAttribute {
        @SerializedName(value = "cat_id")
        var cat_id: String? = null

        @SerializedName(value = "cat_name")
        var cat_name: String? = null

        @SerializedName(value = "cat_image")
        var cat_image: String? = null
    }
}
