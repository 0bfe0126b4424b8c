package com.quaroren.insarthighlightcover.feeddata

import android.graphics.drawable.Drawable

/**
 * Pairs a drawable with a name and two integers, x and y, which stay 0 unless the four-argument
 * constructor sets them.
 */
class RatioModal(var ratioImage: Drawable, var rationName: String) {
    var x = 0
    var y = 0

    constructor(ratioImage: Drawable, rationName: String, x: Int, y: Int) : this(
        ratioImage,
        rationName
    ) {
        this.x = x
        this.y = y
    }
}
