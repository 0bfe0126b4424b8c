/*
 * Runs the story variant of the eraser editor on the same layout and binding type, starting from
 * BitmapHolder.cachedBitmap. onCreate disables and dims undo and redo, attaches
 * StoryCropLayoutListener once the edit area is laid out, and passes the intent's req_code to the
 * save listener on the Done button. storyEmojiModel is not set in this code, but resetProgress and
 * both update methods dereference it with !!, so they must not run before it is assigned. Unlike
 * the emoji editor, this screen leaves MainActivity.ad_counter untouched.
 */
package com.quaroren.insarthighlightcover.screens

import android.annotation.TargetApi
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ads.BitmapHolder
import app.ads.Prefs
import app.binding.EraseEditorBindingBase
import app.listeners.EmojiEditClickListener
import app.listeners.EmojiUndoClickListener
import app.listeners.MultiScreenClickListener
import app.listeners.SaveImageClickListener
import app.listeners.StoryCropLayoutListener
import com.quaroren.insarthighlightcover.R
import app.views.CoverImageEditor
import java.io.File

/**
 * Same erase layout as the emoji editor, driven by the same eraser view. Back closes directly with no
 * interstitial.
 */
class CustomEmojiCreateStoryActivity : AppCompatActivity() {
    lateinit var binding: EraseEditorBindingBase
    var outputFile: File? = null
    @JvmField var undoButton: Button? = null
    @JvmField var redoButton: Button? = null
    @JvmField var titleText: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var sourceBitmap: Bitmap? = null
    @JvmField var loadingDialog: Dialog? = null
    /**
     * The eraser model for this screen; it stays null until assigned elsewhere, and the methods
     * below assume it is set.
     */
    @JvmField var storyEmojiModel: CoverImageEditor? = null
    @JvmField var emojiIndex = 0
    @JvmField var emojiSize = 0
    @JvmField var progressValue = 0
    @JvmField var colorValue = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The explicit cast only narrows the generated binding to the shared base type that the
        // listeners expect.
        binding = DataBindingUtil.setContentView(this, R.layout.abc_custom_emoji_activity) as EraseEditorBindingBase
        Prefs.init(this)

        // Takes the holder's bitmap at creation time; the holder must be filled before this screen
        // starts.
        sourceBitmap = BitmapHolder.cachedBitmap

        // Both history buttons start off because no erase history exists yet; the update methods
        // re-enable them later.
        binding.undoErase.setEnabled(false)
        binding.undoErase.setAlpha(0.3f)
        binding.redoErase.setEnabled(false)
        binding.redoErase.setAlpha(0.3f)

        val viewTreeObserver: ViewTreeObserver = binding.imageEditLayout.viewTreeObserver
        // A dead observer throws on addOnGlobalLayoutListener, so the listener is only added while
        // it is alive.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(StoryCropLayoutListener(this))
        }

        // Defaults to 0 when the starting Intent carries no "req_code"; the value is passed
        // unchanged to the Done button's listener.
        val intExtra = intent.getIntExtra("req_code", 0)
        binding.imageEditDone.setOnClickListener(SaveImageClickListener(
            this,
            intExtra,
            0
        ))

        binding.imageEditorBack.setOnClickListener(EmojiEditClickListener(
            this,
            0
        ))

        binding.undoErase.setOnClickListener(
            EmojiUndoClickListener(
                this,
                0
            )
        )

        // Redo takes a listener constructed with only this activity and no action code, unlike the
        // other buttons.
        binding.redoErase.setOnClickListener(MultiScreenClickListener(
            this
        ))

        binding.resetErase.setOnClickListener(
            EmojiEditClickListener(
                this,
                1
            )
        )
    }

    override fun onBackPressed() {
        // super.onBackPressed already finishes the activity, so the following finish call has no
        // further visible effect.
        super.onBackPressed()
        finish()
    }

    /**
     * The View parameter is not read; the method exits the same way as onBackPressed.
     */
    fun exitStoryScreen(view: View?) {
        super.onBackPressed()
        finish()
    }

    @TargetApi(16)
    fun tintSeekBar(seekBar: SeekBar?, firstColor: Int, secondColor: Int, thirdColor: Int) {
        val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
        val progressDrawable: LayerDrawable = seekBar!!.progressDrawable as LayerDrawable
        val progress: Drawable? = progressDrawable.findDrawableByLayerId(android.R.id.progress)
        val secondaryProgress: Drawable? = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress)
        val background: Drawable? = progressDrawable.findDrawableByLayerId(android.R.id.background)
        val cursorDrawable: Drawable = seekBar.thumb
        progress!!.setColorFilter(firstColor, mode)
        secondaryProgress!!.setColorFilter(secondColor, mode)
        background!!.setColorFilter(thirdColor, mode)
        // As in the emoji editor, the thumb is tinted with the secondary colour.
        cursorDrawable.setColorFilter(secondColor, mode)
        // Puts each tinted layer back under its own id, so the layer order and ids stay unchanged.
        progressDrawable.setDrawableByLayerId(android.R.id.progress, progress)
        progressDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, secondaryProgress)
        progressDrawable.setDrawableByLayerId(android.R.id.background, background)
    }

    fun resetProgress() {
        // Clears the bar and the model's magic value together, keeping the view and model in
        // agreement.
        binding.magicEraseSb.progress = 0
        storyEmojiModel!!.setMagic(0)
    }

    fun updateNextButton() {
        // Redo needs a later history entry. For example, with 4 entries, index 2 enables it and
        // index 3 dims it to 0.3.
        if (storyEmojiModel!!.history != null && storyEmojiModel!!.history.size > 0 && storyEmojiModel!!.historyIndex < storyEmojiModel!!.history.size - 1) {
            binding.redoErase.setEnabled(true)
            binding.redoErase.setAlpha(1.0f)
            return
        }
        binding.redoErase.setEnabled(false)
        binding.redoErase.setAlpha(0.3f)
    }

    fun updatePreviousButton() {
        // Undo turns on for any index above 0; index 0, an empty history or a null history keeps
        // it disabled and dimmed.
        if (storyEmojiModel!!.history != null && storyEmojiModel!!.history.size > 0 && storyEmojiModel!!.historyIndex > 0) {
            binding.undoErase.setEnabled(true)
            binding.undoErase.setAlpha(1.0f)
            return
        }
        binding.undoErase.setEnabled(false)
        binding.undoErase.setAlpha(0.3f)
    }
}
