/*
 * Rebuilds the circle on every draw, so a size change needs no extra hook, and clips the canvas to
 * it only around the normal ImageView drawing, restoring the canvas afterwards. Example: a 200×100
 * view gets radius 50 centred at (100, 50).
 */
package com.quaroren.insarthighlightcover.cutomview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView drawn inside the largest circle that fits it, as a profile highlight. */
class CircularImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val circle = Path()

    override fun onDraw(canvas: Canvas) {
        circle.reset()
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(circle)
        super.onDraw(canvas)
        canvas.restore()
    }
}
