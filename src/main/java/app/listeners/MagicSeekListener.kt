/*
 * Reacts to the magic-tool slider by showing its value, updating the model's threshold and
 * re-running a colour-match pass over the whole edited bitmap around the last touched point. The
 * reference colour is read from originalPixels, and each pixel's original RGB is compared with it
 * channel by channel against magicThreshold. In MAGIC_ERASE mode matching visible pixels are
 * cleared, and in MAGIC_RESTORE mode matching hidden pixels get their original colour back.
 * markPixels decides which pixels that do not match are put back or cleared. The result is written
 * back with setPixels and the model is invalidated.
 */
package app.listeners

import android.graphics.Color
import android.widget.SeekBar
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity
import app.views.CoverImageEditor

class MagicSeekListener(private val activity: CustomEmojiCreateActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // %02d pads to two digits, so a progress of 7 shows as "07".
        activity.binding.eraseProgressCount.text = String.format("%02d", seekBar.progress)
        // setMagic runs before either pass below, which read magicThreshold on every comparison.
        activity.emojiModel!!.setMagic(progress)
        if (activity.emojiModel!!.mode == CoverImageEditor.MAGIC_ERASE) {
            val imgWidth = activity.emojiModel!!.editedBitmap.width
            val imgHeight = activity.emojiModel!!.editedBitmap.height
            // With no touch point recorded yet, only the label and the threshold change.
            if (activity.emojiModel!!.magicTouchPoint != null) {
                // getPixels with stride equal to the width fills the array row by row, so pixel
                // (x, y) sits at index y * width + x.
                val pixBits = IntArray(activity.emojiModel!!.editedBitmap.width * activity.emojiModel!!.editedBitmap.height)
                activity.emojiModel!!.editedBitmap.getPixels(
                    pixBits, 0, activity.emojiModel!!.editedBitmap.width, 0, 0,
                    activity.emojiModel!!.editedBitmap.width, activity.emojiModel!!.editedBitmap.height
                )

                val userX = activity.emojiModel!!.magicTouchPoint!!.x.toInt()
                val userY = activity.emojiModel!!.magicTouchPoint!!.y.toInt()

                // A touch point outside the bitmap leaves every pixel as it was.
                if (userX < imgWidth && userX >= 0 && userY < imgHeight && userY >= 0) {

                    // The reference colour comes from originalPixels, not from the edited bitmap,
                    // so it is still there after being erased; 0xFF336699 gives R 0x33, G 0x66 and
                    // B 0x99.
                    val selectedPixColor = activity.emojiModel!!.originalPixels!![userY * imgWidth + userX]
                    val userR = selectedPixColor shr 16 and 0xff
                    val userG = selectedPixColor shr 8 and 0xff
                    val userB = selectedPixColor and 0xff
                    var pixA: Int
                    var pixR: Int
                    var pixG: Int
                    var pixB: Int
                    var pixOrigA: Int
                    // Visible pixels close to the touched colour are erased; marked pixels
                    // that are hidden and differ from it get their original colour back.
                    for (j in 0 until imgHeight) {
                        for (k in 0 until imgWidth) {
                            val xY = j * imgWidth + k
                            // Alpha comes from the current edited pixel, while RGB and original
                            // alpha come from originalPixels, which must have the bitmap's size.
                            pixA = pixBits[xY] shr 24 and 0xff
                            pixOrigA = activity.emojiModel!!.originalPixels!![xY] shr 24 and 0xff
                            pixR = activity.emojiModel!!.originalPixels!![xY] shr 16 and 0xff
                            pixG = activity.emojiModel!!.originalPixels!![xY] shr 8 and 0xff
                            pixB = activity.emojiModel!!.originalPixels!![xY] and 0xff

                            val pixMarkA = activity.emojiModel!!.markPixels!![xY] shr 24 and 0xff

                            // Every channel must match under a strict less-than: with
                            // magicThreshold 10, a difference of 9 matches and 10 does not.
                            if (pixA > 0 && Math.abs(pixR - userR) < activity.emojiModel!!.magicThreshold && Math.abs(
                                    pixG - userG
                                ) < activity.emojiModel!!.magicThreshold
                                && Math.abs(pixB - userB) < activity.emojiModel!!.magicThreshold
                            ) {
                                pixBits[xY] = Color.TRANSPARENT
                            } else if (pixMarkA > 0 && pixA == 0 && (Math.abs(pixR - userR) >= activity.emojiModel!!.magicThreshold || Math.abs(
                                    pixG - userG
                                ) >= activity.emojiModel!!.magicThreshold || Math.abs(pixB - userB) >= activity.emojiModel!!.magicThreshold)
                            ) {
                                // Rebuilds the original ARGB value; an original alpha of 255 with
                                // RGB 0x33, 0x66 and 0x99 gives 0xFF336699.
                                pixBits[xY] =
                                    pixOrigA shl 24 or (pixR shl 16) or (pixG shl 8) or pixB
                            }
                        }
                    }

                    // The whole array is written back at once, so pixels changed in both branches
                    // update together.
                    activity.emojiModel!!.editedBitmap.setPixels(
                        pixBits, 0, imgWidth, 0, 0, imgWidth,
                        imgHeight
                    )
                }
            }
        } else if (activity.emojiModel!!.mode == CoverImageEditor.MAGIC_RESTORE) {

            val imgWidth = activity.emojiModel!!.editedBitmap.width
            val imgHeight = activity.emojiModel!!.editedBitmap.height
            if (activity.emojiModel!!.magicTouchPoint != null) {
                val pixBits = IntArray(activity.emojiModel!!.editedBitmap.width * activity.emojiModel!!.editedBitmap.height)
                activity.emojiModel!!.editedBitmap.getPixels(
                    pixBits, 0, activity.emojiModel!!.editedBitmap.width, 0, 0,
                    activity.emojiModel!!.editedBitmap.width, activity.emojiModel!!.editedBitmap.height
                )

                val userX = activity.emojiModel!!.magicTouchPoint!!.x.toInt()
                val userY = activity.emojiModel!!.magicTouchPoint!!.y.toInt()

                if (userX < imgWidth && userX >= 0 && userY < imgHeight && userY >= 0) {

                    // Same reference-colour lookup as in erase mode, with the same bounds check
                    // above it.
                    val selectedPixColor = activity.emojiModel!!.originalPixels!![userY * imgWidth + userX]
                    val userR = selectedPixColor shr 16 and 0xff
                    val userG = selectedPixColor shr 8 and 0xff
                    val userB = selectedPixColor and 0xff

                    var pixA: Int
                    var pixR: Int
                    var pixG: Int
                    var pixB: Int
                    var pixOrigA: Int
                    // Hidden pixels close to the touched colour are restored; visible unmarked
                    // pixels that differ from it are erased again.
                    for (j in 0 until imgHeight) {
                        for (k in 0 until imgWidth) {
                            val xY = j * imgWidth + k
                            pixA = pixBits[xY] shr 24 and 0xff
                            pixOrigA = activity.emojiModel!!.originalPixels!![xY] shr 24 and 0xff
                            pixR = activity.emojiModel!!.originalPixels!![xY] shr 16 and 0xff
                            pixG = activity.emojiModel!!.originalPixels!![xY] shr 8 and 0xff
                            pixB = activity.emojiModel!!.originalPixels!![xY] and 0xff

                            val pixMarkA = activity.emojiModel!!.markPixels!![xY] shr 24 and 0xff
                            if (pixA == 0) {
                                // The restored pixel keeps its original alpha, so a pixel that was
                                // transparent in the original stays transparent.
                                if (Math.abs(pixR - userR) < activity.emojiModel!!.magicThreshold && Math.abs(
                                        pixG - userG
                                    ) < activity.emojiModel!!.magicThreshold
                                    && Math.abs(pixB - userB) < activity.emojiModel!!.magicThreshold
                                ) {
                                    pixBits[xY] =
                                        pixOrigA shl 24 or (pixR shl 16) or (pixG shl 8) or pixB
                                }
                            } else if (pixA > 0 && pixMarkA == 0) {
                                //apply undo logic

                                if (Math.abs(pixR - userR) >= activity.emojiModel!!.magicThreshold || Math.abs(
                                        pixG - userG
                                    ) >= activity.emojiModel!!.magicThreshold || Math.abs(pixB - userB) >= activity.emojiModel!!.magicThreshold
                                ) {
                                    // Visible pixels with a mark alpha above zero are left alone
                                    // even when their colour differs.
                                    pixBits[xY] = Color.TRANSPARENT
                                }
                            }
                        }
                    }

                    activity.emojiModel!!.editedBitmap.setPixels(
                        pixBits, 0, imgWidth, 0, 0, imgWidth,
                        imgHeight
                    )
                }
            }
        }
        // Runs in every mode, even when no pixel changed, so the view redraws after each slider
        // move.
        activity.emojiModel!!.invalidate()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
