/*
 * Shows an image in a crop view whose shape and fixed aspect ratio depend on the "crop" intent
 * extra, and writes bitmaps into the app's folder on external storage. onCreate reads the
 * "cropUri" and "crop" extras and stores the crop type in cropType. It then sets up the view and
 * hands this activity to the click listeners. saveBitmap reads the same cropType to choose a
 * folder and file name, so it only gives the intended path after onCreate has run.
 * MainActivity.ad_counter goes up on every onCreate, and onBackPressed checks it to decide whether
 * an interstitial comes before leaving.
 */
package com.quaroren.insarthighlightcover.screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.ads.AdManager.AdHelper
import app.ads.Prefs
import app.binding.CropBaseBinding
import app.covers.MultiClickListener
import app.covers.ToolbarClickListener
import app.listeners.MultiScreenClickListener
import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.cropping.CropImageView
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class CropImage_Activity : AppCompatActivity() {

    lateinit var binding: CropBaseBinding

    lateinit var outputDir: File
    /**
     * Set from the "crop" extra in onCreate. Only "StickerIcon" and "Background" pick their own
     * branches; null or any other value falls to the default handling.
     */
    @JvmField var cropType: String? = null

    /**
     * Chooses the target file from cropType. "StickerIcon" and the default branch both write the
     * fixed name cropSticker.png under /Files, so each save there replaces the last. "Background"
     * writes InsArt_<millis>.jpg under /CustomCreated. The bitmap is compressed at quality 100 in
     * the given format, while the file extension comes from the branch, not from format.
     */
    fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat?) {
        val mFile: File
        if (cropType == "StickerIcon") {
            val r = (Environment.getExternalStorageDirectory()
                .toString() + "/Android/data/" + applicationContext.packageName + "/Files")
            outputDir = File(r)

            // Creates the whole directory chain on first use.
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            mFile = File(outputDir.path + File.separator + "cropSticker" + ".png")
        } else if (cropType == "Background") {
            val r = (Environment.getExternalStorageDirectory()
                .toString() + "/Android/data/" + applicationContext.packageName + "/CustomCreated")
            outputDir = File(r)

            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            // The millisecond timestamp gives each Background save a new file name, so earlier
            // backgrounds are kept.
            val timestamp = System.currentTimeMillis()
            val imageName = "InsArt_${timestamp}.jpg"
            mFile = File(outputDir.path + File.separator + imageName)
        } else {
            val r =
                Environment.getExternalStorageDirectory()
                    .toString() + "/Android/data/" + applicationContext.packageName + "/Files"
            outputDir = File(r)


            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            mFile = File(outputDir.path + File.separator + "cropSticker" + ".png")
        }
        // Write failures are only logged. The caller gets no result or exception to tell success
        // from failure.
        try {
            val fos = FileOutputStream(mFile)
            bitmap.compress(format, 100, fos)
            fos.close()
        } catch (e: FileNotFoundException) {
            Log.e("TAG", "File not found: " + e.message)
        } catch (e: IOException) {
            Log.e("TAG", "Error accessing file: " + e.message)
        }
    }

    /** Leaves after the interstitial that Back waits on. */
    fun finishWithBack() {
        finish()
        // Runs the base back handling directly, so the ad counter check in the override below is
        // skipped.
        super.onBackPressed()
    }

    /**
     * When the shared counter is above 3, it is reset to 0 and leaving waits for the
     * interstitial's callback. For example, a counter of 4 shows the ad, and a counter of 3 leaves
     * at once.
     */
    override fun onBackPressed() {
        if (MainActivity.ad_counter > 3) {
            MainActivity.ad_counter = 0
            AdHelper.showInterstitialAd(this) {
                finish()
                super.onBackPressed()
            }
        } else {
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Crop options are chosen per type. All three branches share guidelines, FIT_CENTER scaling,
     * auto zoom, the progress bar and the same starting crop rectangle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val ratioShape = CropImageView.CropShape.RECTANGLE
        val ratioScaleType = CropImageView.CropScaleType.FIT_CENTER
        val ratioGuidelines = CropImageView.CropGuidelines.ON
        super.onCreate(savedInstanceState)
        setContentView(R.layout.abc_crop_activity)
        // The layout is inflated twice, and binding refers to the views from this second call,
        // which replaces the first.
        binding = DataBindingUtil.setContentView(this, R.layout.abc_crop_activity)
        Prefs.init(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        /* Counter For Ad */
        MainActivity.ad_counter++
        AdHelper.loadBanner(this)
        /* Ad End*/

        val uriStr = intent.getStringExtra("cropUri")
        cropType = intent.getStringExtra("crop")
        val cropImageUri = Uri.parse(uriStr)
        // The same extra string is also treated as a plain file path. Only the default branch uses
        // it.
        val imgFile = File(uriStr)

        //Check Crop Type and Load Image according to it.
        if (cropType == "StickerIcon") {
            // Sticker icons load asynchronously from the URI with a fixed square 5:5 ratio and an
            // oval crop shape.
            binding.cropImage.setImageUriAsync(cropImageUri)
            binding.cropImage.setAspectRatio(5, 5)
            binding.cropImage.setFixedAspectRatio(true)
            binding.cropImage.setGuidelines(ratioGuidelines)
            binding.cropImage.setCropShape(CropImageView.CropShape.OVAL)
            binding.cropImage.setScaleType(ratioScaleType)
            binding.cropImage.setAutoZoomEnabled(true)
            binding.cropImage.setShowProgressBar(true)
            val rect = Rect(0, 0, 800, 500)
            binding.cropImage.setCropRect(rect)
        } else if (cropType == "Background") {
            binding.cropImage.setImageUriAsync(cropImageUri)
            // Backgrounds use a fixed 5:10 ratio, which is a portrait 1:2 crop.
            binding.cropImage.setAspectRatio(5, 10)
            binding.cropImage.setFixedAspectRatio(true)
            binding.cropImage.setGuidelines(ratioGuidelines)
            binding.cropImage.setCropShape(ratioShape)
            binding.cropImage.setScaleType(ratioScaleType)
            binding.cropImage.setAutoZoomEnabled(true)
            binding.cropImage.setShowProgressBar(true)
            val rect = Rect(0, 0, 800, 500)
            binding.cropImage.setCropRect(rect)
        } else {
            // The default branch decodes the file synchronously. BitmapFactory returns null if the
            // path cannot be decoded. It then fixes an 841:1189 ratio.
            val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            binding.cropImage.setImageBitmap(myBitmap)
            binding.cropImage.setAspectRatio(841, 1189)
            binding.cropImage.setFixedAspectRatio(true)
            binding.cropImage.setGuidelines(ratioGuidelines)
            binding.cropImage.setCropShape(ratioShape)
            binding.cropImage.setScaleType(ratioScaleType)
            binding.cropImage.setAutoZoomEnabled(true)
            binding.cropImage.setShowProgressBar(true)
            val rect = Rect(0, 0, 800, 500)
            binding.cropImage.setCropRect(rect)
        }



        binding.rotateRight.setOnClickListener(MultiScreenClickListener(this))
        binding.rotateLeft.setOnClickListener(ToolbarClickListener(this))
        binding.cropDone.setOnClickListener(MultiClickListener(this))


    }
}
