/*
 * Shows the progress as a two-digit smoothProgress label, so 5 appears as "05". Every change,
 * user-made or not, goes to the emoji model's erase smoothing.
 */
package app.listeners

import android.widget.SeekBar

import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity

class EraseSmoothSeekListener(private val activity: CustomEmojiCreateActivity) : SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.binding.smoothProgress.text = String.format(
            "%02d",
            seekBar.progress
        )
        activity.emojiModel!!.setEraseSmooth(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
