/*
 * Handles the erase offset bar of the story emoji editor: each progress change goes to the
 * eraserSize label and to the model.
 */
package app.listeners

import android.widget.SeekBar
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity

class StoryEraseOffsetSeekListener(private val activity: CustomEmojiCreateStoryActivity) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // seekBar.progress equals progress here; unlike brush size, the offset is set in every
        // mode.
        activity.binding.eraserSize.text = String.format("%02d", seekBar.progress)
        // storyEmojiModel must be set before the bar moves, or the !! throws.
        activity.storyEmojiModel!!.setEraseOffset(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
