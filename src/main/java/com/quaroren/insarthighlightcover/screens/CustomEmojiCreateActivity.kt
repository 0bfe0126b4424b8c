/*
 * Hosts the eraser editor for an emoji image, starting from the bitmap left in
 * BitmapHolder.cachedBitmap. onCreate only wires views: undo and redo start disabled, a global
 * layout listener is attached to the edit area, and each button gets a listener object built with
 * this activity. emojiModel is not assigned in this code, yet resetProgress and both update
 * methods dereference it with !!, so they may only run after it has been set. The update methods
 * read the model's history list and historyIndex to decide whether undo and redo are usable.
 */
package com.quaroren.insarthighlightcover.screens

import android.annotation.TargetApi
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ads.AdManager
import app.ads.BitmapHolder
import app.ads.Prefs
import app.binding.EraseEditorBindingBase
import app.covers.EditCallback
import app.listeners.CustomEmojiClickListener
import app.listeners.EmojiLayoutListener
import app.listeners.EmojiResetClickListener
import app.listeners.EmojiUndoSaveClickListener
import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R
import app.views.CoverImageEditor
import java.io.File

class CustomEmojiCreateActivity : AppCompatActivity() {
    lateinit var binding: EraseEditorBindingBase
    var outputFile: File? = null
    @JvmField var undoButton: Button? = null
    @JvmField var redoButton: Button? = null
    @JvmField var titleText: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var sourceBitmap: Bitmap? = null
    /**
     * The CoverImageEditor driving the erase; it is null until assigned elsewhere, and every
     * method below requires it to be set.
     */
    @JvmField var loadingDialog: Dialog? = null

    @JvmField var emojiModel: CoverImageEditor? = null
    @JvmField var emojiIndex = 0
    @JvmField var emojiSize = 0
    @JvmField var progressValue = 0
    @JvmField var colorValue = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.abc_custom_emoji_activity)
        Prefs.init(this)

        // Reads the shared holder once; a later reassignment of the holder is not seen by this
        // field.
        sourceBitmap = BitmapHolder.cachedBitmap
        // Shares the counter with the other screens; onBackPressed below resets it once it passes
        // 3.
        MainActivity.ad_counter++

        binding.undoErase.isEnabled = false
        // Dimmed to 0.3 alpha as a visual disabled state; updatePreviousButton and
        // updateNextButton restore 1.0 when history allows.
        binding.undoErase.alpha = .3f
        binding.redoErase.isEnabled = false
        binding.redoErase.alpha = .3f

        val viewTreeObserver = binding.imageEditLayout.viewTreeObserver
        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // hence the check.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(EmojiLayoutListener(this))
        }

        binding.imageEditDone.setOnClickListener(
            CustomEmojiClickListener(
                this,
                0
            )
        )

        binding.imageEditorBack.setOnClickListener(
            EmojiResetClickListener(
                this,
                0
            )
        )

        binding.undoErase.setOnClickListener(
            EmojiUndoSaveClickListener(
                this,
                0
            )
        )

        // Redo reuses the Done button's listener class with code 1 instead of 0; back and reset
        // share a class the same way.
        binding.redoErase.setOnClickListener(
            CustomEmojiClickListener(
                this,
                1
            )
        )

        binding.resetErase.setOnClickListener(
            EmojiResetClickListener(
                this,
                1
            )
        )
    }

    override fun onBackPressed() {
        if (MainActivity.ad_counter > 3) {
            MainActivity.ad_counter = 0
            AdManager.AdHelper.showInterstitialAd(this, EditCallback(this))
        } else {
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Goes straight to super.onBackPressed, skipping the interstitial check in this class's
     * onBackPressed.
     */
    fun exitScreen() {
        finish()
        super.onBackPressed()
    }

    @TargetApi(16)
    fun tintSeekBar(seekBar: SeekBar?, firstColor: Int, secondColor: Int, thirdColor: Int) {
        val mode = PorterDuff.Mode.SRC_ATOP
        val progressDrawable = seekBar!!.progressDrawable as LayerDrawable
        // The layer ids are given as raw integers; each one is looked up and later written back
        // under the same id.
        val progress = progressDrawable.findDrawableByLayerId(16908301)
        val secondaryProgress = progressDrawable.findDrawableByLayerId(16908303)
        val background = progressDrawable.findDrawableByLayerId(16908288)
        val cursorDrawable = seekBar.thumb
        progress.setColorFilter(firstColor, mode)
        secondaryProgress.setColorFilter(secondColor, mode)
        background.setColorFilter(thirdColor, mode)
        // The thumb takes the secondary-progress colour, not the main one.
        cursorDrawable.setColorFilter(secondColor, mode)
        // Writes the tinted drawables back under their own ids, so the layer set keeps the same
        // drawables in the same slots.
        progressDrawable.setDrawableByLayerId(16908301, progress)
        progressDrawable.setDrawableByLayerId(16908303, secondaryProgress)
        progressDrawable.setDrawableByLayerId(16908288, background)
    }

    fun resetProgress() {
        // Resets the on-screen bar and the model together so the two stay in step.
        binding.magicEraseSb.progress = 0
        emojiModel!!.setMagic(0)
    }

    fun updateNextButton() {
        // Redo is possible only when there is a later history entry. For example, with 3 entries,
        // index 1 enables it and index 2 disables it.
        if (emojiModel!!.history != null && emojiModel!!.history.size > 0 && emojiModel!!.historyIndex < emojiModel!!.history.size - 1) {
            binding.redoErase.setEnabled(true)
            binding.redoErase.setAlpha(1.0f)
        } else {
            binding.redoErase.setEnabled(false)
            binding.redoErase.setAlpha(.3f)
        }
    }

    fun updatePreviousButton() {
        // Undo needs an earlier entry: any index above 0 enables it, and index 0 or an empty or
        // null history dims it.
        if (emojiModel!!.history != null && emojiModel!!.history.size > 0 && emojiModel!!.historyIndex > 0) {
            binding.undoErase.setEnabled(true)
            binding.undoErase.setAlpha(1.0f)
            return
        }

        binding.undoErase.setEnabled(false)
        binding.undoErase.setAlpha(.3f)
    }
}
