/*
 * Sets up the cover editor screen. onCreate scans the app's CustomCreated folder on external
 * storage twice, collecting .jpg files as custom backgrounds and .png files as custom stickers. It
 * then gives those lists, along with the built-in icon, color and emoji sets from FontAssets, to
 * horizontal pickers. Each picker gets a PickerAdapter touch listener wrapping a selection
 * listener, and the tabs get click listeners built with this activity and a numeric code. It also
 * prepares a download dialog whose button is handled by CreateCoverMenuClickListener with code 0.
 * Most fields are public, and every listener is constructed with this activity.
 */
package com.quaroren.insarthighlightcover.screens

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.ads.FontAssets
import app.ads.Prefs
import app.adapters.ColorListAdapter
import app.adapters.CoverFileAdapter
import app.adapters.CoverListAdapter
import app.adapters.StickerAdapter
import app.adapters.StickerFileAdapter
import app.binding.CreationBaseBinding
import app.views.EditableLayerView
import app.listeners.CoverClickListener
import app.listeners.CoverFileComparator
import app.listeners.CoverTouchListener
import app.listeners.CreateCoverMenuClickListener
import app.listeners.CreateCoverPanelClickListener
import app.listeners.FileDateComparator
import app.listeners.GalleryImageSelectListener
import app.listeners.ImageStickerAddListener
import app.listeners.StickerAddListener
import app.listeners.BackgroundColorSelectListener
import app.listeners.BackgroundDrawableSelectListener

import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.GetFiles

import app.pickers.PickerAdapter

import java.io.File
import java.util.ArrayList
import java.util.Arrays

class CreateNewCoverActivity : AppCompatActivity() {
    lateinit var binding: CreationBaseBinding
    lateinit var iconAdapter: CoverListAdapter
    lateinit var emojiAdapter: StickerAdapter
    lateinit var colorAdapter: ColorListAdapter
    @JvmField var selectedColor = Color.BLUE
    lateinit var views: ArrayList<View?>
    lateinit var textInput: EditText
    lateinit var coverDirectory: File
    /**
     * Holds the latest directory listing; the second scan in onCreate replaces the first, and it
     * stays null when the folder is missing.
     */
    var files: Array<File>? = null
    /**
     * Ends up holding the name of the last file scanned in onCreate. It is never set when the
     * folder is empty or missing, so reading it then throws.
     */
    lateinit var imageFileName: String
    lateinit var imageFilePath: String
    lateinit var backgroundAdapter: CoverFileAdapter
    lateinit var customEmojiAdapter: StickerFileAdapter
    /**
     * Filled by the scans in onCreate before the adapters receive these same list objects.
     */
    lateinit var jpgFiles: ArrayList<GetFiles>
    lateinit var pngFiles: ArrayList<GetFiles>
    /**
     * Built and filled in at the end of onCreate; nothing in this class shows it.
     */
    lateinit var downloadDialog: Dialog

    lateinit var nativeAdContainer: FrameLayout
    lateinit var sampleNativeAdContainer: LinearLayout
    @JvmField
    var currentLayer: EditableLayerView? = null

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.abc_create_new_cover)
        Prefs.init(this)
        // Fallback path without a trailing separator. It stays in use when storage is not mounted,
        // so the scans below still check that folder.
        var root =
            Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/CustomCreated"
        coverDirectory = File(root)
        views = ArrayList()
        jpgFiles = ArrayList()
        pngFiles = ArrayList()
        try {
            // When storage is mounted, the same folder is rebuilt with a trailing separator, which
            // names the same directory to File.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                root =
                    (Environment.getExternalStorageDirectory()
                        .toString() + "/Android/data/" + applicationContext.packageName + "/CustomCreated" + File.separator)
                coverDirectory = File(root)
            } else {
                Toast.makeText(applicationContext, "Error! No SDCARD Found!", Toast.LENGTH_SHORT)
                    .show()
            }
            // A missing folder skips the scan and leaves jpgFiles empty; any exception is printed
            // and onCreate goes on to the second scan.
            if (coverDirectory.isDirectory) {
                files = coverDirectory.listFiles()
                if (files != null) {
                    // Sorting with FileDateComparator sets the order in which the custom
                    // backgrounds appear.
                    Arrays.sort(files, FileDateComparator)
                    for (i in files!!.indices) {
                        imageFilePath = files!![i].absolutePath
                        imageFileName = files!![i].name
                        // Custom backgrounds are the .jpg files
                        if (imageFileName.endsWith(".jpg")) {
                            val getFiles = GetFiles()
                            getFiles.imageFilePath = imageFilePath
                            getFiles.imageFileName = imageFileName
                            getFiles.imageChecked = false
                            jpgFiles.add(getFiles)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The storage check and path are repeated, so this block does not depend on the first
            // one having succeeded.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                root =
                    (Environment.getExternalStorageDirectory().toString()
                            + "/Android/data/"
                            + applicationContext.packageName
                            + "/" + "CustomCreated"
                            + File.separator)
                coverDirectory = File(root)
            } else {
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.no_sdcard_found),
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (coverDirectory.isDirectory) {
                files = coverDirectory.listFiles()
                if (files != null) {
                    // Relisted and sorted with CoverFileComparator, so stickers can be ordered
                    // differently from backgrounds.
                    Arrays.sort(files, CoverFileComparator)
                    for (i in files!!.indices) {
                        imageFilePath = files!![i].absolutePath
                        imageFileName = files!![i].name
                        // Custom stickers are the .png files
                        if (imageFileName.endsWith(".png")) {
                            val getFiles = GetFiles()
                            getFiles.imageFilePath = imageFilePath
                            getFiles.imageFileName = imageFileName
                            getFiles.imageChecked = false
                            pngFiles.add(getFiles)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // CoverClickListener, CreateCoverPanelClickListener and CreateCoverMenuClickListener are
        // each built three times in onCreate, with codes 0, 1 and 2, each time for a different
        // control.
        binding.instaPreview.setOnClickListener(CoverClickListener(this, 0))
        binding.coverEditLayout.setOnTouchListener(CoverTouchListener(this))
        binding.back.setOnClickListener(CreateCoverPanelClickListener(this, 0))
        // Item taps on the picker rows reach the selection listeners through PickerAdapter, which
        // is registered as an item touch listener rather than through the list adapters.
        binding.recyclerView.addOnItemTouchListener(
            PickerAdapter(
                applicationContext,
                binding.recyclerView,
                BackgroundDrawableSelectListener(this)
            )
        )
        binding.colorRecyclerView.addOnItemTouchListener(
            PickerAdapter(
                applicationContext,
                binding.colorRecyclerView,
                BackgroundColorSelectListener(this)
            )
        )
        binding.recyclerEmoji.addOnItemTouchListener(
            PickerAdapter(
                applicationContext,
                binding.recyclerEmoji,
                StickerAddListener(this)
            )
        )
        binding.cutomBGRecycler.addOnItemTouchListener(
            PickerAdapter(
                applicationContext,
                binding.cutomBGRecycler,
                GalleryImageSelectListener(
                    this
                )
            )
        )
        binding.customEmojiRecycler.addOnItemTouchListener(
            PickerAdapter(
                applicationContext,
                binding.customEmojiRecycler,
                ImageStickerAddListener(this)
            )
        )

        // Built-in icons, colors and emojis come from FontAssets, and every picker scrolls
        // horizontally.
        iconAdapter = CoverListAdapter(
            this,
            FontAssets.icons
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = iconAdapter

        colorAdapter = ColorListAdapter(
            this,
            FontAssets.colors
        )
        binding.colorRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.colorRecyclerView.adapter = colorAdapter

        emojiAdapter = StickerAdapter(
            this,
            FontAssets.emojis
        )
        binding.recyclerEmoji.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerEmoji.adapter = emojiAdapter

        // pngFiles feed customEmojiRecycler and jpgFiles feed cutomBGRecycler, matching the item
        // touch listeners set on those rows above.
        customEmojiAdapter = StickerFileAdapter(
            this,
            pngFiles
        )
        binding.customEmojiRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.customEmojiRecycler.adapter = customEmojiAdapter

        backgroundAdapter = CoverFileAdapter(
            this,
            jpgFiles
        )
        binding.cutomBGRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.cutomBGRecycler.adapter = backgroundAdapter

        binding.tabBackground.setOnClickListener(CoverClickListener(this, 1))
        binding.tabRemoveText.setOnClickListener(CreateCoverMenuClickListener(this, 1))
        binding.tabCreateIcon.setOnClickListener(CreateCoverPanelClickListener(this, 1))
        binding.tabAddText.setOnClickListener(CoverClickListener(this, 2))
        binding.tabIconPack.setOnClickListener(CreateCoverMenuClickListener(this, 2))
        binding.tabDownload.setOnClickListener(CreateCoverPanelClickListener(this, 2))

        // Prepared once here. Its window background is cleared to transparent, and window!! relies
        // on Dialog having a window after construction.
        downloadDialog = Dialog(this, R.style.Theme_Dialog)
        downloadDialog.setContentView(R.layout.download_dialog)
        downloadDialog.setTitle("Title...")
        val dialogWindow: Window? =
            downloadDialog.window
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val graphic = downloadDialog.findViewById<Button>(R.id.download_button)
        val txt = downloadDialog.findViewById<TextView>(R.id.download_text)
        // The ad containers are looked up in the dialog's layout, not the activity layout, and are
        // stored in fields.
        nativeAdContainer = downloadDialog.findViewById(R.id.nativeAd)
        sampleNativeAdContainer = downloadDialog.findViewById(R.id.sampleNativeAd)
        val gray = "#1ad900"
        // Sets the message text to the hex color held in gray.
        txt.setTextColor(Color.parseColor(gray))
        txt.text = resources.getString(R.string.ready_to_download)
        graphic.visibility = Button.VISIBLE
        // The download button is handled by CreateCoverMenuClickListener with code 0, a code not
        // used by its tabs.
        graphic.setOnClickListener(CreateCoverMenuClickListener(this, 0))
    }

    /**
     * Takes a View so it fits the android:onClick handler signature; like onBackPressed, it runs
     * the base back handling and then finishes.
     */
    fun onCloseClicked(v: View) {
        super.onBackPressed()
        finish()
    }
}
