/*
 * Shows the seek bar progress divided by four as a two-digit offsetProgress label. The raw
 * progress goes to the emoji model's circle spacing only while the model is in ERASE or REPAIR
 * mode.
 */
package app.listeners

import android.widget.SeekBar

import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity
import app.views.CoverImageEditor

class CircleSpaceSeekListener(private val activity: CustomEmojiCreateActivity) : SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Integer division: progress 10 shows "02", and progress 3 shows "00".
        activity.binding.offsetProgress.text = String.format(
            "%02d",
            progress / 4
        )
        if (activity.emojiModel!!.mode == CoverImageEditor.ERASE
            || activity.emojiModel!!.mode == CoverImageEditor.REPAIR
        ) {
            activity.emojiModel!!.setCircleSpace(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
