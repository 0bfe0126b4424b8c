/*
 * Handles the smoothing bar of the story emoji editor, writing each progress value to the
 * smoothProgress label and to the model.
 */
package app.listeners

import android.widget.SeekBar
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity

class StoryEraseSmoothSeekListener(private val activity: CustomEmojiCreateStoryActivity) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // seekBar.progress equals progress here; the smooth value is set in every mode.
        activity.binding.smoothProgress.text = String.format("%02d", seekBar.progress)
        // fromUser is not checked, so a change made in code is applied the same way as a drag.
        activity.storyEmojiModel!!.setEraseSmooth(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
