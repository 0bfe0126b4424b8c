/*
 * Lets the user crop a local image file and pick a fixed aspect ratio from a horizontal list of
 * paper sizes. onCreate loads the file named by the "cropUri" extra and stores "req_code" in
 * requestCode. It then wires six buttons to three listener classes, each given this activity and
 * an index of 0 or 1. The 15 RatioModal entries are built after the adapter, so the adapter is
 * told to refresh once they are added. setAspectRatio writes a width/height pair into the crop
 * view's options and locks that ratio.
 */
package com.quaroren.insarthighlightcover.screens

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RatioAdapter
import app.ads.Prefs
import app.binding.RatioCropBaseBinding
import app.listeners.CropRotateClickListener
import app.listeners.CropSaveClickListener
import app.listeners.CropToggleClickListener
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.cropping.CropImageView
import com.quaroren.insarthighlightcover.feeddata.RatioModal
import androidx.appcompat.app.AppCompatActivity
import java.io.File

class CropImage_Story_Activity : AppCompatActivity() {

    companion object{
        /**
         * Value used for requestCode when the intent has no "req_code" extra.
         */
        const val DEFAULT_CODE = 0
    }
    lateinit var binding: RatioCropBaseBinding

    /**
     * Filled at the end of onCreate. It starts empty when the adapter is built.
     */
    val ratios: MutableList<RatioModal> = ArrayList()
    lateinit var ratioAdapter: RatioAdapter

    @JvmField var requestCode = 0

    /**
     * Sets X and Y separately, then enables the fixed ratio so the crop frame keeps that
     * proportion. For example, (210, 297) gives the A4 shape.
     */
    fun setAspectRatio(xAsp: Int, yAsp:Int){
        val cropImageView = binding.cropImage
        cropImageView.options.setAspectRatioX(xAsp)
        cropImageView.options.setAspectRatioY(yAsp)
        cropImageView.setFixedAspectRatio(true)
    }

    /**
     * Runs the base back handling first, then finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.abc_crop_story_activity)
        Prefs.init(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val uriStr = intent.getStringExtra("cropUri")
        requestCode = intent.getIntExtra("req_code", DEFAULT_CODE)
        Log.e("Get r code", " : $requestCode")

        Uri.parse(uriStr)
        // The "cropUri" string is used as a plain filesystem path, not resolved as a content URI.
        val imgFile = File(uriStr)


        // If the file is missing, no image or crop settings are applied. The buttons and the ratio
        // list are still set up below.
        if (imgFile.exists()) {
            val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            binding.cropImage.setImageBitmap(myBitmap)
            // The starting ratio is 841:1189 until the user picks another one.
            binding.cropImage.setAspectRatio(841, 1189)
         binding.cropImage.setFixedAspectRatio(true)
         binding.cropImage.setGuidelines(CropImageView.CropGuidelines.ON)
         binding.cropImage.setCropShape(CropImageView.CropShape.RECTANGLE)
         binding.cropImage.setScaleType(CropImageView.CropScaleType.FIT_CENTER)
        binding.cropImage.setAutoZoomEnabled(true)
        binding.cropImage.setShowProgressBar(true)
            binding.cropImage.setCropRect(Rect(0, 0, 800, 500))
        }

        // The same listener class is attached twice with different indexes. The index is the only
        // thing that tells those two buttons apart.
        binding.ivRatio.setOnClickListener(CropToggleClickListener(this, 0))
        binding.rotateRight.setOnClickListener(CropRotateClickListener(this, 0))
        binding.rotateLeft.setOnClickListener(CropSaveClickListener(this, 0))
        binding.llA4.setOnClickListener(CropToggleClickListener(this, 1))
        binding.llLetter.setOnClickListener(CropRotateClickListener(this, 1))
        binding.cropDone.setOnClickListener(CropSaveClickListener(this, 1))


        ratioAdapter = RatioAdapter(ratios, this)
        // Horizontal and not reversed, so items appear left to right in list order.
        val hManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvRatio.layoutManager = hManager
        binding.rvRatio.adapter = ratioAdapter

        // Each entry holds an icon, a label and a width/height pair that match the paper size in
        // millimetres, such as A4 at 210 by 297. The !! throws if a drawable resource cannot be
        // loaded.
        val a3 = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_a3)!!, "A3",297,420)
        val a4 = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_a4)!!, "A4",210,297)
        val a5 = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_a5)!!, "A5",148,210)
        val a6 = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_a6)!!, "A6",105,148)
        val b5 = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_b5)!!, "B5",176,250)
        val letter = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_letter)!!, "Letter", 216, 280)
        val legal = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_legal)!!, "Legal", 216, 356)
        val executive = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_executive)!!, "Executive", 184, 267)
        val monarch = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_monarch)!!, "Monarch", 98, 190)
        val com_10 = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_com_10)!!, "Com-10", 105, 241)
        val dl = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_dl)!!, "DL", 110, 220)
        val c5 = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_c5)!!, "C5", 162, 229)
        val x3_5 = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_3x5)!!, "3X5", 76, 127)
        val folio = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_folio)!!, "Folio", 216, 330)
        val ledger = RatioModal(ContextCompat.getDrawable(this, R.drawable.ic_ledger)!!, "Ledger", 279, 432)

        // The list order set here, not the order of declaration above, is the order given to the
        // adapter. For example, DL comes before Letter.
        ratios.add(a3)
        ratios.add(a4)
        ratios.add(a5)
        ratios.add(a6)
        ratios.add(b5)
        ratios.add(dl)
        ratios.add(c5)
        ratios.add(x3_5)
        ratios.add(letter)
        ratios.add(legal)
        ratios.add(executive)
        ratios.add(monarch)
        ratios.add(com_10)
        ratios.add(folio)
        ratios.add(ledger)
        // Needed because the entries are added after the adapter was attached to the RecyclerView.
        ratioAdapter.notifyDataSetChanged()
    }

}
