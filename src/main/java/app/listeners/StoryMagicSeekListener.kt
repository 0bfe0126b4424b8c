/*
 * Each move of the bar stores the new value in the model. In mode 2 or 3 it then rebuilds the
 * whole edited bitmap in one pass. Three pixel sources of the same size work together: the
 * bitmap's current pixels, originalPixels for colours and markPixels as the mask. The reference
 * colour is read from originalPixels at magicTouchPoint. Because each pass starts from the current
 * bitmap, the result depends on earlier moves. Other modes only store the value and redraw.
 */
package app.listeners

import android.graphics.Color
import android.widget.SeekBar
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity
import app.views.CoverImageEditor

/**
 * Seek bar listener that re-cuts the story emoji bitmap. Mode 2 erases by colour and mode 3
 * restores by colour, against the colour of the overlay pixel under the touch point.
 */
class StoryMagicSeekListener(private val activity: CustomEmojiCreateStoryActivity) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Shows the bar's progress as two digits, so 5 displays as "05".
        activity.binding.eraseProgressCount.text =
            String.format("%02d", seekBar.progress)
        // The model must exist before the bar moves; the `!!` throws otherwise.
        val m = activity.storyEmojiModel!!
        // Stored before the mode check, so the value is kept even in modes that change no pixels.
        m.setMagic(progress)
        val currentMode = m.mode
        if (currentMode == CoverImageEditor.MAGIC_ERASE) {
            // erase pixels close to the touched colour, restore masked pixels that differ from it
            var copy = m.editedBitmap
            // w and h fix the array size, the row stride and the loop bounds, so each index y * w
            // + x stays below w * h.
            var w = copy.width
            var h = copy.height
            val touch = m.magicTouchPoint
            // With no touch point yet, no pixels change and only the invalidate below runs.
            if(touch!=null){
                // getPixels with stride w packs row y at offset y * w, with each entry an ARGB
                // int.
                val pixels = IntArray(copy.width*copy.height)
                copy.getPixels(pixels,0,copy.width,0,0,copy.width,copy.height)
                val px = touch.x.toInt()
                val py = touch.y.toInt()
                // toInt truncates toward zero, so a touch at x = -0.5 becomes 0 and is accepted.
                if (px < w && px >= 0 && py < h && py >= 0) {

                    // With mt 0 this mode clears nothing and restores every transparent pixel
                    // inside the mask, since every difference is at least 0. A transparent pixel
                    // outside the mask is never restored in this mode, so lowering the threshold
                    // again does not bring it back.
                    val overlayPixels = m.originalPixels
                    // The reference colour comes from the overlay, not the bitmap, so it is still
                    // valid when the touched pixel was already erased.
                    var r = overlayPixels[py * w + px] shr 16 and 0xFF
                    var g = overlayPixels[py * w + px] shr 8 and 0xFF
                    var b = overlayPixels[py * w + px] and 0xFF
                    // A pixel matches when each of R, G and B differs from the reference by less
                    // than mt, and alpha is ignored. With mt 20 and reference (100,100,100),
                    // (119,90,100) matches and (120,100,100) does not. With mt 0 nothing matches.
                    val mt = m.magicThreshold
                        // Starts from the bitmap's current pixels, so changes from earlier moves
                        // persist unless a branch below overrides them.
                        for (y in 0 until h) {
                            // The pass visits all w * h pixels on every progress change. A 1080 x
                            // 1080 bitmap means 1,166,400 checks per step, on the main thread for
                            // user drags.
                            for (x in 0 until w) {
                                // shr keeps the sign, so an alpha of 128 or more comes out
                                // negative before the and 0xFF, and the mask restores it. For
                                // example, 0x80FF0000 gives alpha 128 and red 255.
                                val currentAlpha = pixels[y * w + x] shr 24 and 0xFF
                                val overlayPixelOddAlpha = overlayPixels[y * w + x] shr 24 and 0xFF
                                val overlayPixelOddR = overlayPixels[y * w + x] shr 16 and 0xFF
                                val overlayPixelOddG = overlayPixels[y * w + x] shr 8 and 0xFF
                                val overlayPixelOddB = overlayPixels[y * w + x] and 0xFF
                                // Indexed as y * w + x, so maskPixels and overlayPixels must hold
                                // at least w * h entries laid out like the bitmap.
                                val maskAlphaEven = m.markPixels[y * w + x] shr 24 and 0xFF
                                // Erase rule: a visible pixel whose overlay colour matches is
                                // cleared even inside the mask. With reference (200,50,50) and mt
                                // 30, overlay (220,60,40) matches. The touched pixel always
                                // matches itself when mt is above 0.
                                if (currentAlpha > 0 && Math.abs(overlayPixelOddR - r) < mt && Math.abs(overlayPixelOddG - g) < mt && Math.abs(
                                        overlayPixelOddB - b
                                    ) < mt
                                ) {
                                    // Color.TRANSPARENT is 0, so the next move treats this pixel
                                    // as erased.
                                    pixels[y * w + x] = Color.TRANSPARENT
                                } else if (maskAlphaEven > 0 && currentAlpha == 0 && (Math.abs(
                                        overlayPixelOddR - r
                                    ) >= mt || Math.abs(overlayPixelOddG - g) >= mt || Math.abs(
                                        overlayPixelOddB - b
                                    ) >= mt)
                                ) {
                                    // Only transparent pixels inside the mask that fail the match
                                    // are restored, using the overlay's own alpha.
                                    pixels[y * w + x] =
                                        Color.argb(overlayPixelOddAlpha, overlayPixelOddR, overlayPixelOddG, overlayPixelOddB)
                                }

                            }
                        }
                        // The whole buffer is written back in one call, not per pixel.
                        m.editedBitmap.setPixels(pixels,0,w,0,0,w,h)
                    }
            }
        } else if (currentMode == CoverImageEditor.MAGIC_RESTORE) {
            // restore pixels close to the touched colour, erase unmasked pixels that differ from it
            var w = m.editedBitmap.width
            var h = m.editedBitmap.height
            val touch = m.magicTouchPoint
            // As in mode 2, nothing changes until a touch point exists.
            if(touch!=null) {
                val pixels = IntArray(m.editedBitmap.width*m.editedBitmap.height)
                m.editedBitmap.getPixels(pixels, 0, m.editedBitmap.width, 0, 0, m.editedBitmap.width, m.editedBitmap.height)
                val px = touch.x.toInt()
                val py = touch.y.toInt()
                // The same bounds check as mode 2; a touch outside the bitmap leaves it unchanged.
                if (px < w && px >= 0 && py < h && py >= 0) {

                    val overlayPixels = m.originalPixels
                    // The reference colour comes from the overlay at the touch point; its alpha is
                    // not compared.
                    var ro = overlayPixels[py * w + px] shr 16 and 0xFF
                    var go = overlayPixels[py * w + px] shr 8 and 0xFF
                    var bo = overlayPixels[py * w + px] and 0xFF
                    val mt = m.magicThreshold

                    for (y in 0 until h) {
                        for (x in 0 until w) {
                            val alpha = pixels[y * w + x] shr 24 and 0xFF
                            val maskAlpha = m.markPixels[y * w + x] shr 24 and 0xFF
                            // In mode 3, transparent matching pixels are restored from the overlay
                            // whether or not the mask covers them.
                            if (alpha == 0) {
                                val overlayPixelOddAlpha =
                                    overlayPixels[y * w + x] shr 24 and 0xFF
                                val overlayPixelOddR = overlayPixels[y * w + x] shr 16 and 0xFF
                                val overlayPixelOddG = overlayPixels[y * w + x] shr 8 and 0xFF
                                val overlayPixelOddB = overlayPixels[y * w + x] and 0xFF
                                // With reference (10,10,10) and mt 5, overlay (14,6,10) matches
                                // and is restored, while (15,10,10) stays transparent.
                                if (Math.abs(overlayPixelOddR - ro) < mt && Math.abs(
                                        overlayPixelOddG - go
                                    ) < mt && Math.abs(
                                        overlayPixelOddB - bo
                                    ) < mt
                                ) {
                                    // Color.argb packs the four channels back into one int,
                                    // undoing the shifts above; an overlay alpha of 0 leaves the
                                    // pixel transparent.
                                    pixels[y * w + x] = Color.argb(
                                        overlayPixelOddAlpha,
                                        overlayPixelOddR,
                                        overlayPixelOddG,
                                        overlayPixelOddB
                                    )
                                }

                            } else if (alpha > 0 && maskAlpha == 0) {
                                // Visible pixels outside the mask are erased unless they match the
                                // reference colour. Visible pixels inside the mask are kept.
                                val saveR = overlayPixels[y * w + x] shr 16 and 0xFF
                                val saveG = overlayPixels[y * w + x] shr 8 and 0xFF
                                val saveB = overlayPixels[y * w + x] and 0xFF
                                // With reference (10,10,10) and mt 5, an unmasked visible pixel
                                // whose overlay is (12,10,10) is kept, and one at (30,10,10) is
                                // erased. With mt 0 every unmasked visible pixel is erased and no
                                // transparent pixel is restored.
                                if (Math.abs(saveR - ro) < mt && Math.abs(saveG - go) < mt && Math.abs(
                                        saveB - bo
                                    ) < mt
                                ) {

                                } else {
                                    pixels[y * w + x] = Color.TRANSPARENT
                                }


                            }
                        }
                    }
                    // setPixels needs editedBitmap to be mutable; Android throws
                    // IllegalStateException on an immutable bitmap.
                    m.editedBitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                }
            }
        }


        // Redraws in every mode, including when no pixels changed.
        m.invalidate()

    }

    /**
     * Only progress changes matter, so touch start and stop do nothing.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
