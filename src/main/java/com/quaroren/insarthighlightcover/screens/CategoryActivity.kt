/*
 * Shows the category screen. Each creation raises MainActivity.ad_counter, starts a background
 * task that downloads and parses the category JSON, and hands the parsed list to a pager adapter.
 * The task appends to the activity's categories list off the main thread, and that list is read
 * only in onPostExecute, after the work ends. Back navigation may show an interstitial ad instead
 * of leaving.
 */
package com.quaroren.insarthighlightcover.screens

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import app.ads.AdManager
import app.ads.Prefs
import app.adapters.CategoryPagerAdapter
import app.binding.FavoriteBaseBinding
import app.covers.DownloadCallback
import app.covers.ToolbarClickListener
import app.http.HttpFetcher
import app.listeners.MultiScreenClickListener

import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.Category
import com.quaroren.insarthighlightcover.feeddata.ConfigJson
import com.quaroren.insarthighlightcover.view.CustomViewPager

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class CategoryActivity : AppCompatActivity() {
    private var categories: ArrayList<Category> = ArrayList()
    private lateinit var binding: FavoriteBaseBinding
    private var viewPager: CustomViewPager? = null
    
    private var adapter: CategoryPagerAdapter? = null
    private var loadTask: LoadCategoriesTask? = null

    /** A load still running keeps its dialog; it goes with the screen. */
    override fun onDestroy() {
        loadTask?.progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // onCreate raises this counter by one. Once it exceeds 3, for example at 4, back resets it
        // to 0 and shows an interstitial with a DownloadCallback instead of finishing; otherwise
        // the screen finishes.
        if (MainActivity.ad_counter > 3) {
            MainActivity.ad_counter = 0
            AdManager.AdHelper.showInterstitialAd(this, DownloadCallback(this))
        } else {
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Leaves the screen without the counter check in onBackPressed, so calling it never shows an
     * ad.
     */
    fun finishAndGoBack() {
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.abc_activity_category)
        Prefs.init(this)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdManager.AdHelper.loadBanner(this)
        MainActivity.ad_counter += 1
        // Cleared before the task starts, because the task only appends to this list.
        categories = ArrayList()
        viewPager = findViewById(R.id.customViewPager)
        loadTask = LoadCategoriesTask().apply { execute() }
        binding.back.setOnClickListener(MultiScreenClickListener(this))
        binding.favorite.setOnClickListener(ToolbarClickListener(this))
    }

    private inner class LoadCategoriesTask : AsyncTask<Any?, Any?, Any?>() {
        /**
         * Built on the main thread together with the task, so onDestroy can also dismiss it.
         */
        val progressDialog: ProgressDialog = ProgressDialog(this@CategoryActivity)

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog.setMessage(resources.getString(R.string.loading))
            progressDialog.show()
            // Looked up after show() because the dialog's layout, with its framework spinner,
            // exists only once the dialog is shown.
            val spinnerCount =
                progressDialog.findViewById<View>(android.R.id.progress) as ProgressBar
            spinnerCount.indeterminateDrawable.setColorFilter(Color.parseColor("#F3690C"),
                PorterDuff.Mode.SRC_IN)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: Any?): Any? {
            // Returns 1 when the category array was read in full and 0 on any failure;
            // onPostExecute casts the result to Int, which every path here supplies.
            return try {
                val sh = HttpFetcher()
                val jsonStr: String? = sh.fetch(HomeFragment.url)
                if (jsonStr != null) {
                    try {
                        val jsonObj = JSONObject(jsonStr)
                        // getJSONArray throws JSONException when "Json" is missing or not an
                        // array, which ends in the 0 branch below.
                        val categoryList = jsonObj.getJSONArray("Json")
                        if (categoryList != null) {
                            for (i in 0 until categoryList.length()) {
                                val category = Category()
                                val c = categoryList.getJSONObject(i)
                                // getString throws when a key is absent, so a bad record stops the
                                // loop with 0. Records before it stay in categories: two good
                                // records followed by a bad one leave two entries that are never
                                // shown.
                                category.cat_id = c.getString(ConfigJson.CATEGORY_ID)
                                category.cat_name = c.getString(ConfigJson.CATEGORY_NAME)
                                category.cat_image = c.getString(ConfigJson.CATEGORY_IMAGE)
                                categories.add(category)
                            }
                            1
                        } else {
                            0
                        }
                    } catch (e: JSONException) {
                        Log.e("tag", "Json parsing error: " + e.message)
                        0
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        0
                    }
                } else {
                    Log.e("TAG", "Couldn't get json from server.")
                    0
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                0
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: Any?) {
            val l = result as Int
            progressDialog.dismiss()
            // The adapter is attached only after a full parse; on 0 the pager stays empty and only
            // a log line is written.
            if (l == 1) {
                try {
                    adapter = CategoryPagerAdapter(
                        this@CategoryActivity,
                        categories
                    )
                    viewPager!!.adapter = adapter
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.d("Something", "Something Wrong Home Fragment Post Slider!!!")
            }
        }
    }
}
