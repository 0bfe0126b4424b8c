/*
 * Holds one nullable bitmap and an integer counter as process-wide mutable state.
 */
package app.ads

import android.graphics.Bitmap

object BitmapHolder {
    @JvmField
    var cachedBitmap: Bitmap? = null

    @JvmField
    var counter = 0
}
