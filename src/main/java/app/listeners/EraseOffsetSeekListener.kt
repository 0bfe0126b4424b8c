/*
 * Shows the seek bar progress as a two-digit eraserSize label and passes every change to the emoji
 * model's erase offset. This happens in any tool mode, whether or not the user made the change.
 */
package app.listeners

import android.widget.SeekBar

import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity

class EraseOffsetSeekListener(private val activity: CustomEmojiCreateActivity) : SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.binding.eraserSize.text = String.format(
            "%02d",
            seekBar.progress
        )
        activity.emojiModel!!.setEraseOffset(progress)

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
