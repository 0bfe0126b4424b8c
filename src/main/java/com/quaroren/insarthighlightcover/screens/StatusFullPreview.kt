/*
 * Shows one image full screen from a path sent in the launching Intent. With type "Editor" it
 * loads "status_path" and hides instaPreview. Otherwise it loads "downloadedPath" and shows
 * instaPreview wired to PreviewOpenClickListener for that path. Opening the screen raises the
 * shared ad counter and loads two banners, and Back follows the same interstitial rule as the
 * saved-list screen.
 */
package com.quaroren.insarthighlightcover.screens

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R

import androidx.appcompat.app.AppCompatActivity

import app.ads.AdManager
import app.binding.CoverPreviewBaseBinding
import app.covers.ToolbarClickListener
import app.listeners.PreviewOpenClickListener

class StatusFullPreview : AppCompatActivity() {

    lateinit var binding : CoverPreviewBaseBinding

    /** Leaves after the interstitial that Back waits on. */
    fun finishAndBack() {
        finish()
        super.onBackPressed()
    }

    /**
     * Above 3 the shared counter resets to 0 and the activity leaves after the interstitial;
     * otherwise it leaves at once.
     */
    override fun  onBackPressed() {

        if (MainActivity.ad_counter > 3) {

            MainActivity.ad_counter = 0
            AdManager.AdHelper.showInterstitialAd(this) {
                finish()
                super.onBackPressed()
            }

        } else {

            finish()
            super.onBackPressed()
        }
    }
    override  fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<CoverPreviewBaseBinding>(
            this, R.layout.status_full_preview
        )

        //Initialize the Ads
        MainActivity.ad_counter++
        AdManager.AdHelper.loadBanner(this)
        // A second banner is added into the startAppBanner layout.
        val startAppBanner = findViewById<RelativeLayout>(R.id.startAppBanner)
        AdManager.AdHelper.addStartAppBanner(this, startAppBanner)

        val type = intent.getStringExtra("type")

        // An Intent without "type", like the one from the saved list, gives null here and takes
        // the downloadedPath branch.
        if (type == "Editor") {

            val imagr = intent.getStringExtra("status_path")

            binding.instaPreview.visibility = GONE
            // The same drawable serves as placeholder and error image, and dontAnimate shows the
            // result without a fade.
            Glide.with(this).load(imagr)
                .placeholder(R.drawable.loading_2)
                .dontAnimate()
                .error(R.drawable.loading_2)
                .into(binding.coverImageRound)

        } else {
            val downloadPath = intent.getStringExtra("downloadedPath")

            binding.instaPreview.visibility = VISIBLE
            binding.instaPreview.setOnClickListener(PreviewOpenClickListener(this, downloadPath))

            Glide.with(this).load(downloadPath)
                .placeholder(R.drawable.loading_2)
                .dontAnimate()
                .error(R.drawable.loading_2)
                .into(binding.coverImageRound)

        }

        binding.back.setOnClickListener(ToolbarClickListener(this))
    }
}
