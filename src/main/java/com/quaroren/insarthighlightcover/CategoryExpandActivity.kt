/*
 * Shows one category of covers: it reads the category name and id from the launching intent,
 * titles the screen, and passes the id, an empty list and the recycler view to CoverListLoader to
 * fill. Each creation increments the shared MainActivity.ad_counter, and back navigation reads
 * that counter to decide whether to show an interstitial before leaving.
 */
package com.quaroren.insarthighlightcover

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding.CategoryBaseBinding
import com.quaroren.insarthighlightcover.feeddata.Covers
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.ads.CoverListLoader
import app.covers.EditCallback
import app.covers.MultiClickListener
import java.util.ArrayList

class CategoryExpandActivity : AppCompatActivity() {
    lateinit var coversArrayList: ArrayList<Covers>
    lateinit var binding: CategoryBaseBinding

    /**
     * Leaves through the superclass back handling, so the ad counter check in onBackPressed below
     * is skipped.
     */
    fun finishAndGoBack() {
        finish()
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // Show an interstitial ad once enough screens have been opened
        if (MainActivity.ad_counter > 3) {
            MainActivity.ad_counter = DEFAULT_VALUE
            AdManager.AdHelper.showInterstitialAd(this, EditCallback(this))
        } else {
            finish()
            super.onBackPressed()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = DataBindingUtil.setContentView(this, R.layout.abc_category_expand_activity)
        MainActivity.ad_counter++
        val catName: String? = intent.getStringExtra("cat_name")
        val catId: String? = intent.getStringExtra("cat_id")
        coversArrayList = ArrayList()

        binding.categoryTitle.text = catName
        val recyclerView = binding.recyclerCategoryCover

        CoverListLoader.loadCovers(this, catId, coversArrayList, recyclerView)

        val nativeAd = binding.nativeAd
        AdManager.AdHelper.loadNativeAd(this, nativeAd, "Medium")
        binding.back.setOnClickListener(MultiClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
