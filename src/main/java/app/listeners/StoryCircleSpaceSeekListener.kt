/*
 * Handles the story emoji editor's brush-size bar, writing to the activity's binding and its
 * storyEmojiModel, which must be set before the bar moves.
 */
package app.listeners

import android.widget.SeekBar
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity
import app.views.CoverImageEditor

class StoryCircleSpaceSeekListener(private val activity: CustomEmojiCreateStoryActivity) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The label shows a quarter of progress in two digits, so progress 37 shows "09".
        activity.binding.offsetProgress.text = String.format("%02d", progress / 4)
        // Size applies only in modes 0 and 1, the erase and repair tools; the label updates in
        // every mode.
        if (activity.storyEmojiModel!!.mode == CoverImageEditor.ERASE
            || activity.storyEmojiModel!!.mode == CoverImageEditor.REPAIR
        ) {
            // The model gets the raw progress, not the quarter shown in the label, so progress 37
            // sets 37.
            activity.storyEmojiModel!!.setCircleSpace(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
