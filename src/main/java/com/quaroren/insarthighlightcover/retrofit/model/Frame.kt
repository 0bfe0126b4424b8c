/*
 * Gson target for the frame response, reading the top-level "Json" array into frameList.
 */
package com.quaroren.insarthighlightcover.retrofit.model

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

@Keep
class Frame {
    @JvmField
    @SerializedName(value = "Json")
    var frameList = ArrayList<FrameAttribute>()
}
