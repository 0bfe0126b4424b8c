/*
 * Shows one cover image from a path in the intent, together with a 3D banner ad and a shared ad
 * counter. Each creation increments MainActivity.ad_counter, and onBackPressed resets the counter
 * and shows an interstitial once it passes 3. Tapping the image is wired only when the intent's
 * type is exactly Editor, and that handler receives the same path.
 */
package com.quaroren.insarthighlightcover

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.binding.ProfileBindingBase
import com.bumptech.glide.Glide
import com.startapp.sdk.ads.banner.banner3d.Banner3D
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.covers.NavigationCallback
import app.covers.StatusClickListener
import app.covers.ToolbarClickListener

class CoverPreview : AppCompatActivity() {
    lateinit var binding: ProfileBindingBase

    /**
     * Exits through the superclass handler, so the counter check in onBackPressed is skipped.
     */
    fun finishAndGoBack() {
        finish()
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // Show an interstitial ad once enough screens have been opened
        if (MainActivity.ad_counter > 3) {
            MainActivity.ad_counter = DEFAULT_VALUE
            AdManager.AdHelper.showInterstitialAd(this, NavigationCallback(this))
        } else {
            finish()
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set only below API 30 (R); newer versions keep the default
        // window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        binding = DataBindingUtil.setContentView(this, R.layout.preview)
        MainActivity.ad_counter++
        val path: String? = intent.getStringExtra("preview_path")
        val banner = findViewById(R.id.startAppBanner) as RelativeLayout
        banner.addView(Banner3D(this as Context))

        val type = intent.getStringExtra("type")
        // The same loading drawable serves as both placeholder and error image, so a failed load
        // keeps showing it.
        Glide.with(this).load(path).placeholder(R.drawable.loading_2)
            .error(R.drawable.loading_2)
            .into(binding.coverImage)
        binding.rootLayout.setOnClickListener(ToolbarClickListener(this))
        // This is a plain string comparison, so a null or differently cased type leaves the image
        // without a click handler.
        if (type == "Editor") {
            binding.coverImage.setOnClickListener(StatusClickListener(this, path))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
