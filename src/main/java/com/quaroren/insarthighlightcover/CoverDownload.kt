/*
 * Loads one cover image from the URL in the intent into the screen while a non-cancelable progress
 * dialog waits, then turns that dialog into a prompt that shows its allow button. Glide fetches
 * the image with memory and disk caching off. CoverLoadListener drops the URL from the
 * ProgressDispatcher maps and calls onCoverLoaded to update the dialog views. A second dialog for
 * downloading is built but not shown here, and its ad views are handed to the click listener on
 * the download layout. The lateinit view fields must be set in onCreate before any listener or
 * onCoverLoaded touches them.
 */
package com.quaroren.insarthighlightcover

import android.app.Dialog
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.CoverEditBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quaroren.insarthighlightcover.cutomview.ProgressAppGlideModule
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.covers.CoverClickListener
import app.covers.CoverDownloadClickListener
import app.covers.CoverPreviewClickListener
import app.covers.MultiClickListener
import java.util.HashMap

class CoverDownload : AppCompatActivity() {
    lateinit var downloadDialog: Dialog
    lateinit var dialog: Dialog
    lateinit var binding: CoverEditBaseBinding
    lateinit var dialogAllow: Button
    lateinit var progressImage: ProgressBar
    lateinit var downloadText: TextView
    lateinit var dialogText: TextView
    lateinit var downloadButton: Button
    lateinit var bannerLayout: RelativeLayout

    /**
     * Dismisses the loading dialog first so it does not outlive the activity, then leaves.
     */
    fun dismissAndGoBack(view: View) {
        dialog.dismiss()
        super.onBackPressed()
        finish()
    }

    fun goBack(view: View) {
        super.onBackPressed()
        finish()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.abc_cover_download)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val url: String? = intent.getStringExtra("cover_url")

        // The loading dialog cannot be dismissed by back or by an outside touch, so the user
        // leaves it only through its buttons.
        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.image_progress_dialog)
        dialog.setTitle("Title...")
        dialog.setCancelable(false)

        val dialogDeny = dialog.findViewById(R.id.dialog_deny) as Button
        dialogAllow = dialog.findViewById(R.id.dialog_allow) as Button
        progressImage = dialog.findViewById(R.id.progress_image) as ProgressBar

        val native = dialog.findViewById(R.id.nativeAd) as FrameLayout
        val sampleAdLayout = dialog.findViewById(R.id.sampleNativeAd) as LinearLayout
        AdManager.AdHelper.loadNativeAdInto(this, native, sampleAdLayout, "Medium")

        bannerLayout = findViewById(R.id.startAppBanner) as RelativeLayout
        AdManager.AdHelper.addStartAppBanner(this, bannerLayout)


        val color = Color.parseColor("#F3690C")

        // Tints the spinner with one color. BlendModeColorFilter exists only from API 29 (Q), so
        // older versions use the PorterDuff form.
        val progressDrawable = progressImage.indeterminateDrawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            progressDrawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
        } else {
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        dialogText = dialog.findViewById(R.id.dialog_text) as TextView
        // Allow stays hidden until onCoverLoaded reveals it, so the user cannot move on while the
        // image is still loading.
        dialogAllow.visibility = View.GONE
        dialogText.text = resources.getString(R.string.cover_is_loading_wait)

        // Both dialog buttons get DEFAULT_VALUE (0), while the screen's back and preview buttons
        // below get 1 for the same listener classes.
        dialogAllow.setOnClickListener(CoverDownloadClickListener(this, DEFAULT_VALUE))
        dialogDeny.setOnClickListener(CoverPreviewClickListener(this, DEFAULT_VALUE))
        dialog.show()

        downloadDialog = Dialog(this, R.style.Theme_Dialog)
        downloadDialog.setContentView(R.layout.download_dialog)
        downloadDialog.setTitle("Title...")

        downloadButton = downloadDialog.findViewById(R.id.download_button) as Button
        downloadText = downloadDialog.findViewById(R.id.download_text) as TextView

        val nativeAd = downloadDialog.findViewById(R.id.nativeAd) as FrameLayout
        val sampleNativeAd = downloadDialog.findViewById(R.id.sampleNativeAd) as LinearLayout

        // The download dialog starts already in its ready state, with its button visible.
        downloadText.setTextColor(Color.parseColor("#1ad900"))
        downloadText.text = getString(R.string.ready_to_download_cover)
        downloadButton.visibility = View.VISIBLE
        downloadButton.setOnClickListener(MultiClickListener(this))


        // With caching off in memory and on disk, each opening of this screen fetches the URL
        // again rather than showing a stored copy.
        Glide.with(this).load(url)
            .listener(CoverLoadListener(url, this))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.loadCover)

        binding.back.setOnClickListener(CoverDownloadClickListener(this, 1))
        binding.instaPreview.setOnClickListener(CoverPreviewClickListener(this, 1))
        binding.downloadLayout.setOnClickListener(
            CoverClickListener(
                this,
                nativeAd,
                sampleNativeAd
            )
        )
    }

    /**
     * Glide callback bound to one url and one activity; both outcomes run the same cleanup and the
     * same dialog update.
     */
    private class CoverLoadListener(
        private val url: String?,
        private val download: CoverDownload
    ) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Stop tracking load progress for this URL
            (ProgressAppGlideModule.ProgressDispatcher.listeners as HashMap<String?, Any?>).remove(url)
            (ProgressAppGlideModule.ProgressDispatcher.progresses as HashMap<String?, Any?>).remove(url)
            // Called on failure too, so the dialog leaves its waiting state even when no image
            // arrived.
            onCoverLoaded(download)
            // Returning false lets Glide continue its own handling, such as showing any error
            // placeholder on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            (ProgressAppGlideModule.ProgressDispatcher.listeners as HashMap<String?, Any?>).remove(url)
            (ProgressAppGlideModule.ProgressDispatcher.progresses as HashMap<String?, Any?>).remove(url)
            onCoverLoaded(download)
            // False here means Glide still sets the drawable into binding.loadCover itself.
            return false
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Works on the activity passed in rather than on an instance, which is why the listener
         * holds a CoverDownload reference; the three views it touches are all set in onCreate.
         */
        fun onCoverLoaded(download: CoverDownload) {
            download.dialogAllow.visibility = View.VISIBLE
            download.progressImage.visibility = View.GONE
            download.dialogText.text = download.resources.getString(R.string.cover_loaded)
            download.dialogText.setTextColor(Color.parseColor("#1ad900"))
        }
    }
}
