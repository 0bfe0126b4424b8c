/*
 * Shows the user's own PNG stickers from an app folder on external storage in a three-column grid,
 * newest first, and lets them pick an image to crop into a new sticker or select several for
 * deletion. onCreate scans the folder into imageItems and gives that list, together with
 * selectedPositions, to CoverAdapter. A touch listener sends long presses into a contextual action
 * mode held in the companion's selectionActionMode. toggleSelection and the select-all item edit
 * selectedPositions, refreshList pushes the changes to the adapter, and onDestroyActionMode resets
 * the whole selection state. Picked images come back through onActivityResult and go on to
 * CropImage_Activity.
 */
package com.quaroren.insarthighlightcover.screens

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdManager.AdHelper
import app.ads.Prefs
import app.adapters.CoverAdapter
import app.pickers.PickerAdapter
import app.binding.ToolbarRecyclerBindingBase
import app.covers.NavigationCallback
import app.listeners.DeleteSelectedClickListener
import app.listeners.EmojiFileDateComparator
import app.listeners.EmojiScreenClickListener
import app.listeners.ImagePickClickListener
import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.GetFiles
import java.io.File
import java.util.Arrays

class CustomEmojiScreen : AppCompatActivity() {
    /**
     * Raw folder listing after sorting, which can include non-PNG entries; only PNGs are copied
     * into imageItems.
     */
    var files: Array<File>? = null
    var customDir: File? = null
    @JvmField var adapter: CoverAdapter? = null
    /**
     * Adapter positions chosen in selection mode. This list is replaced by a new object on
     * entering and leaving selection mode, so refreshList has to hand it to the adapter again.
     */
    @JvmField var selectedPositions: ArrayList<Int> = ArrayList()
    var fileName: String? = null
    var filePath: String? = null
    var imageItems: ArrayList<GetFiles>? = null
    /**
     * Set only when external storage is mounted. If it stays null, the folder!! check throws, the
     * catch swallows it, and the screen shows the empty-list text.
     */
    var folder: File? = null
    var actionMenu: Menu? = null
    var inSelectionMode: Boolean = false
    @JvmField var deleteDialog: Dialog? = null
    /**
     * 0 until a long press sets it to 1; taps are ignored while it is 0. onDestroyActionMode
     * resets it.
     */
    var selectionState = 0
    lateinit var binding: ToolbarRecyclerBindingBase

    /** Lists the folder again on return, so a sticker made meanwhile shows. */
    override fun onRestart() {
        super.onRestart()
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.abc_custom_emoji_screen)
        // Inflates the layout again and replaces the content view, so only views reached through
        // binding carry the listeners set below.
        binding = DataBindingUtil.setContentView(this, R.layout.abc_custom_emoji_screen)
        Prefs.init(this)
        // Counts screen openings; onBackPressed shows an interstitial once this passes 3.
        MainActivity.ad_counter++
        AdHelper.loadBanner(this)
        // Resolves to <external storage root>/Android/data/<package>/CustomCreated.
        val customFoldersPath = Environment.getExternalStorageDirectory()
            .toString() + "/Android/data/" + applicationContext.packageName + "/CustomCreated"
        customDir = File(customFoldersPath)
        imageItems = ArrayList()
        binding.back.setOnClickListener(DeleteSelectedClickListener(this, 0))
        binding.headerTitle.text = resources.getString(R.string.my_stickers)
        binding.notation.text = resources.getString(R.string.no_sticker_found)
        try {
            val sdCardPathName: String? = customDir.toString()
            if (Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
                folder = File("" + sdCardPathName + File.separator)
            } else {
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.no_sdcard_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
            if (folder!!.isDirectory()) {
                files = folder!!.listFiles()
                if (files != null) {
                    Arrays.sort(files, EmojiFileDateComparator.NEWEST_FIRST)
                    // Last valid index: with 3 files this is 2, so the loop visits i = 0, 1 and 2.
                    val found_files_count = files!!.size - 1
                    var i = 0
                    while (i <= found_files_count) {
                        filePath = files!![i].absolutePath
                        fileName = files!![i].getName()
                        // The match is case-sensitive, so a file named "a.PNG" is skipped.
                        if (fileName!!.endsWith(".png")) {
                            val items = GetFiles()
                            items.imageFilePath = filePath
                            items.imageFileName = fileName
                            items.imageChecked = false
                            (imageItems as ArrayList<GetFiles>).add(items)
                        }
                        i++
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.downloadedRecyclerView.setLayoutManager(
            GridLayoutManager(
                applicationContext,
                3
            )
        )
        binding.downloadedRecyclerView.setHasFixedSize(true)
        // An empty list, including one left empty by a caught exception, hides the grid and shows
        // the "no sticker" text instead.
        if (imageItems!!.isEmpty()) {
            binding.downloadedRecyclerView.setVisibility(View.GONE)
            binding.notation.setVisibility(View.VISIBLE)
        } else {
            binding.downloadedRecyclerView.setVisibility(View.VISIBLE)
            binding.notation.setVisibility(View.GONE)
        }
        // The adapter holds the same list objects, so refreshList re-assigns them after either one
        // is replaced.
        adapter = CoverAdapter(applicationContext, imageItems, selectedPositions, "Emoji")
        binding.downloadedRecyclerView.setAdapter(adapter)
        binding.downloadedRecyclerView.addOnItemTouchListener(
            PickerAdapter(
                applicationContext,
                binding.downloadedRecyclerView,
                object : PickerAdapter.ItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // Taps act only after a long press has started selection; then each tap
                        // toggles that item.
                        if (selectionState == 1) {
                            if (inSelectionMode) {
                                toggleSelection(position)
                            } else {
                                Toast.makeText(applicationContext, "Details Page", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }

                    // A long press enters selection mode and starts the action mode once.
                    override fun onItemLongClick(view: View?, position: Int) {
                        selectionState = 1
                        if (!inSelectionMode) {
                            // A fresh list, so no selection carries over from an earlier action
                            // mode.
                            selectedPositions = ArrayList()
                            inSelectionMode = true
                            if (selectionActionMode == null) {
                                selectionActionMode = startActionMode(actionModeCallback)
                            }
                        }
                        // The pressed item is toggled, so long-pressing an item that is already
                        // selected removes it.
                        toggleSelection(position)
                    }
                })
        )
        binding.addNewIcon.setOnClickListener(ImagePickClickListener(this, 0))
        binding.favorite.setOnClickListener(EmojiScreenClickListener(this, 0))
    }

    /**
     * Returns the same fixed file in the external cache directory on every call, so each new
     * capture overwrites the last. Returns null when there is no external cache directory.
     */
    val pickImageUri: Uri?
        get() {
            val pickImageResultUri: Uri
            val getImage = externalCacheDir
            if (getImage != null) {
                pickImageResultUri =
                    Uri.fromFile(File(getImage.path, "pickImageResult.jpeg"))
                return pickImageResultUri
            }
            return null
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any successful result is treated as an image to crop.
        if (resultCode == Activity.RESULT_OK) {
            val imageUri: Uri?
            // Camera results carry no data, so the cached capture file is used instead.
            imageUri =
                if (data == null || data.data == null || data.action != null && data.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                    pickImageUri
                } else {
                    data.data
                }
            val intent = Intent(this, CropImage_Activity::class.java)
            // The crop screen receives the URI as a string plus the "StickerIcon" mode tag.
            intent.putExtra("cropUri", imageUri.toString())
            intent.putExtra("crop", "StickerIcon")
            startActivity(intent)
        }
    }

    val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        @SuppressLint("RestrictedApi")
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            var returnVal = false
            when (item.itemId) {
                R.id.action_delete -> {
                    // A new dialog is built on every delete tap. It is stored in the public
                    // deleteDialog field rather than a local variable.
                    deleteDialog = Dialog(this@CustomEmojiScreen, R.style.Theme_Dialog)
                    (deleteDialog as Dialog).setContentView(R.layout.confirm_delete_dialog)
                    (deleteDialog as Dialog).setTitle("Title...")
                    val yesButton = (deleteDialog as Dialog).findViewById<View>(R.id.dialog_allow) as Button
                    val noButton = (deleteDialog as Dialog).findViewById<View>(R.id.dialog_deny) as Button
                    val question = (deleteDialog as Dialog).findViewById<View>(R.id.dialog_text) as TextView
                    val nativeContainer = (deleteDialog as Dialog).findViewById<FrameLayout>(R.id.nativeAd)
                    val sampleContainer = (deleteDialog as Dialog).findViewById<LinearLayout>(R.id.sampleNativeAd)
                    // Fills the dialog's ad containers with a medium native ad.
                    AdHelper.loadNativeAdInto(this@CustomEmojiScreen,nativeContainer, sampleContainer,"Medium")
                    question.text =
                        "Are you sure you want to delete selected your custom icons?"
                    // Confirm uses DeleteSelectedClickListener in mode 1; the toolbar back button
                    // uses the same class in mode 0.
                    yesButton.setOnClickListener(
                        DeleteSelectedClickListener(
                            this@CustomEmojiScreen,
                            1
                        )
                    )
                    noButton.setOnClickListener(
                        ImagePickClickListener(
                            this@CustomEmojiScreen,
                            2
                        )
                    )
                    (deleteDialog as Dialog).show()
                    // Reports the delete item as handled.
                    returnVal = true
                }

                R.id.action_selectall -> {
                    // Rebuilds the selection as 0..totalItems-1. With 4 items, index runs 1 to 4,
                    // the positions 0, 1, 2 and 3 are added, and the loop breaks when index
                    // reaches 4.
                    selectedPositions.clear()
                    val totalItems = adapter!!.itemCount
                    if (totalItems > 0) {
                        var index = 0
                        while (true) {
                            index++
                            if (selectionActionMode != null) {
                                if (!selectedPositions.contains(Integer.valueOf(index - 1))) {
                                    selectedPositions.add(index - 1)
                                }
                            }
                            if (index >= totalItems) {
                                break
                            }
                        }
                    }
                    // A non-empty selection gives a title such as "4 Selected". With no items, the
                    // mode is finished, which triggers onDestroyActionMode.
                    if (selectedPositions.size > 0) {
                        selectionActionMode!!.setTitle(selectedPositions.size.toString() + " Selected")
                    } else {
                        selectionActionMode!!.finish()
                    }
                    refreshList()
                    return true
                }
            }
            return returnVal
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater = mode.menuInflater
            // Reuses the downloaded-covers menu and hides its share item on this screen.
            inflater.inflate(R.menu.cover_downloaded_menu, menu)
            menu.findItem(R.id.action_share).isVisible = false
            actionMenu = menu
            return true
        }

        // Runs when the mode finishes, whether by code or by the user closing it. Clearing the
        // static reference lets the next long press start a new mode.
        override fun onDestroyActionMode(mode: ActionMode) {
            adapter!!.notifyDataSetChanged()
            selectionActionMode = null
            inSelectionMode = false
            selectedPositions = ArrayList()
            selectionState = 0
            refreshList()
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed after creation.
            return false
        }
    }

    /**
     * Does nothing unless an action mode is active. Selected [2, 5] followed by toggle(5) gives
     * [2] and "1 Selected"; a following toggle(2) empties the list and finishes the mode.
     */
    fun toggleSelection(index: Int) {
        if (selectionActionMode != null) {
            if (selectedPositions.contains(index)) {
                // Removes by list position found via indexOf, because removeAt takes a position
                // rather than the stored value.
                selectedPositions.removeAt(selectedPositions.indexOf(index))
            } else {
                selectedPositions.add(index)
            }
            if (selectedPositions.size > 0) {
                selectionActionMode!!.setTitle(selectedPositions.size.toString() + " Selected")
            } else {
                selectionActionMode!!.finish()
            }
            refreshList()
        }
    }

    fun refreshList() {
        adapter!!.selectedPositions = selectedPositions
        adapter!!.items = imageItems
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Leaves the screen without the interstitial check that onBackPressed makes.
     */
    fun finishAndGoBack() {
        finish()
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // When the counter is 4 or more, it is reset to 0 and an interstitial is shown, with
        // NavigationCallback passed to it. Otherwise the screen closes at once.
        if (MainActivity.ad_counter > 3) {
            MainActivity.ad_counter = 0
            AdHelper.showInterstitialAd(this,NavigationCallback(
                    this               ))
        } else {
            finish()
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Static, so it is shared by every instance of this screen and survives the recreate done
         * in onRestart.
         */
        @JvmField var selectionActionMode: ActionMode? = null
    }
}
