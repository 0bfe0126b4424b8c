/*
 * Mutable holder for one feed category and its covers; @Keep stops code shrinking from renaming or
 * removing it.
 */
package com.quaroren.insarthighlightcover.feeddata

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class Category {
    var cat_id: String? = null
    var cat_name: String? = null
    var cat_image: String? = null
    var coversArrayList: ArrayList<Covers>? = null
}
