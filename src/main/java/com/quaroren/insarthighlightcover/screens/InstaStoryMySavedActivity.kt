/*
 * Lists the image files (.jpg, .jpeg, .png, .gif) found in an InstaStory folder under the public
 * Downloads directory as a three-column grid, and lets the user preview, share or delete them.
 * onCreate builds savedFiles and hands it, with selectedPositions, to a CoverAdapter. It then
 * attaches a touch listener: a long press starts an ActionMode, and a tap either toggles selection
 * or opens StatusFullPreview. Selection state lives in selectedPositions, inSelectionMode,
 * selectionState and the shared companion actionMode, and refreshAdapter pushes it back into the
 * adapter after every change. Ending the action mode resets all of it.
 */
package com.quaroren.insarthighlightcover.screens

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.GetFiles

import androidx.appcompat.app.AppCompatActivity

import app.adapters.CoverAdapter
import app.ads.AdManager
import app.ads.Prefs
import app.binding.ToolbarBindingBase
import app.covers.ToolbarClickListener
import app.listeners.SavedFileComparator
import app.listeners.SavedStoryClickListener
import app.listeners.MultiScreenClickListener
import app.pickers.PickerAdapter

import java.io.File
import java.util.Arrays

class InstaStoryMySavedActivity
    : AppCompatActivity()
{
    // Folder scanned in onCreate, made from the external storage root, the Downloads directory
    // name and "/InstaStory/".
    val downloadDir = File(
        Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/InstaStory/")
    @JvmField var adapter: CoverAdapter? = null
    var fileName: String? = null
    var filePath: String? = null
    var files: Array<File>? = null
    // Indexes in this list are the positions stored in selectedPositions, so sharing reads each
    // selected file's path by those positions.
    var savedFiles: ArrayList<GetFiles>? = null
    var directory: File? = null

    var menu: Menu? = null
    var inSelectionMode: Boolean = false
    @JvmField var deleteDialog: Dialog? = null
    // Set to 1 by a long press and back to 0 when the action mode ends; taps toggle selection only
    // while it is 1 and inSelectionMode is true.
    var selectionState = 0
    lateinit var binding: ToolbarBindingBase;
    // Holds adapter positions; it is replaced by a new list on long press and on action-mode end,
    // which is why refreshAdapter assigns it to the adapter again.
    @JvmField var selectedPositions = ArrayList<Int>();

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance of this activity;
         * non-null means selection mode is running.
         */
        @JvmField var actionMode: ActionMode? = null
    }

    // Does nothing unless an action mode is active. Example: with [2, 5] selected, toggling 5
    // leaves [2] and the title "1 Selected"; toggling 2 then empties the list and finishes the
    // mode.
    fun toggleSelection(itemPosition: Int) {
        if (actionMode != null) {
            if (selectedPositions.contains(itemPosition))
                // Removes by value through indexOf, because remove with an Int on this list would
                // treat the number as an index.
                selectedPositions.removeAt(selectedPositions.indexOf(itemPosition))
            else
                selectedPositions.add(itemPosition)

            if (selectedPositions.size > 0) {
                actionMode!!.title = selectedPositions.size.toString() + " Selected"
            } else {
                // Finishing runs onDestroyActionMode, which resets the selection state.
                actionMode!!.finish()
            }
            refreshAdapter()
        }
    }

    // Passes the current selection list and file list to the adapter and redraws every item, so
    // highlights match selectedPositions.
    fun refreshAdapter() {
        adapter!!.selectedPositions = selectedPositions
        adapter!!.items = savedFiles
        adapter!!.notifyDataSetChanged()
    }

    val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater = mode.menuInflater
            inflater.inflate(R.menu.cover_downloaded_menu, menu)
            this@InstaStoryMySavedActivity.menu = menu
            return true
        }

        // Returning false tells the system the menu needed no update.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        @SuppressLint("RestrictedApi")
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            var actionResult = true
            when (item.itemId) {
                R.id.action_share -> {

                    val files = ArrayList<Uri>()
                    adapter!!.notifyDataSetChanged()
                    // Builds one content URI per selected position, in the order the items were
                    // selected.
                    for (i in 0..selectedPositions.size - 1) {
                        val filePath:String = savedFiles!![selectedPositions[i]].imageFilePath!!
                        val file = File(filePath).toString()
                        // A content URI of the app's file provider, which the receiver may read.
                        files.add(FileProvider.getUriForFile(this@InstaStoryMySavedActivity, "$packageName.fileprovider", File(file)))
                    }

                    try {
                        val share = Intent()
                        // The read-grant flag lets the app that receives the share open these
                        // content URIs.
                        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        share.action = Intent.ACTION_SEND_MULTIPLE
                        share.type = "image/*"

                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                        startActivity(Intent.createChooser(share, "Share Images...."))

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                R.id.action_delete -> {
                    // Shows a confirmation dialog with a native ad; the yes button gets a
                    // ToolbarClickListener and the no button a SavedStoryClickListener with 1. As
                    // a JvmField, the dialog is reachable from outside this class.
                    deleteDialog =
                        Dialog(this@InstaStoryMySavedActivity, R.style.Theme_Dialog)
                    deleteDialog!!.setContentView(R.layout.confirm_delete_dialog)
                    deleteDialog!!.setTitle("Title...")

                    // set the custom deleteDialog components - text, ad views and buttons
                    val yesButton = deleteDialog!!.findViewById<Button>(R.id.dialog_allow)
                    val noButton = deleteDialog!!.findViewById<Button>(R.id.dialog_deny)
                    val templateView = deleteDialog!!.findViewById<FrameLayout>(R.id.nativeAd)
                    val smallNativeAdLayout =
                        deleteDialog!!.findViewById<View>(R.id.sampleNativeAd) as LinearLayout
                    AdManager.AdHelper.loadNativeAdInto(
                        this@InstaStoryMySavedActivity,
                        templateView,
                        smallNativeAdLayout,
                        "Medium"
                    )

                    val title = deleteDialog!!.findViewById(R.id.dialog_text) as TextView
                    yesButton.setOnClickListener(ToolbarClickListener(this@InstaStoryMySavedActivity))
                    noButton.setOnClickListener(
                        SavedStoryClickListener(
                            this@InstaStoryMySavedActivity,
                            1
                        )
                    )
                    deleteDialog!!.show()

                }

                R.id.action_selectall -> {

                    // Clears first, then adds every position from 0 to itemCount minus 1; with 4
                    // items the list becomes [0, 1, 2, 3] and the title reads "4 Selected".
                    selectedPositions.clear()
                    val countItem = adapter!!.itemCount
                    for (i in 0 until countItem) {
                        if (actionMode != null) {
                            if (!selectedPositions.contains(i)) {
                                selectedPositions.add(i)
                            }
                        }
                    }

                    if (selectedPositions.size > 0) {
                        actionMode!!.title = selectedPositions.size.toString() + " Selected"
                    } else {
                        actionMode!!.finish()
                    }
                    refreshAdapter()
                }

                else -> actionResult = false
            }

            // False for any other item lets the system handle it.
            return actionResult
        }

        // Clears the shared actionMode, swaps in an empty selection list and resets both flags,
        // then refreshAdapter removes every highlight.
        override fun onDestroyActionMode(mode: ActionMode) {
            adapter!!.notifyDataSetChanged()
            actionMode = null
            inSelectionMode = false
            selectedPositions = ArrayList()
            selectionState = 0

            refreshAdapter()
        }
    }

    /** Leaves after the interstitial that Back waits on. */
    fun finishAndBack() {
        finish()
        super.onBackPressed()
    }

    // The counter is shared through MainActivity and raised each time a screen opens. Above 3, for
    // example at 4, it resets to 0 and the activity leaves only in the interstitial's callback;
    // otherwise it leaves at once.
    override fun onBackPressed() {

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


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = DataBindingUtil.setContentView<ToolbarBindingBase>(
            this,
            R.layout.activity_downloaded_covers
        )

        Prefs.init(this)

            // Each opening of this screen moves the counter toward the interstitial threshold
            // checked in onBackPressed.
            MainActivity.ad_counter++
            AdManager.AdHelper.loadBanner(this)


        savedFiles = ArrayList<GetFiles>()

        binding.back.setOnClickListener(SavedStoryClickListener(this, 0))

        try {

            // When storage is not mounted, directory stays null, so the !! below throws; the catch
            // then leaves savedFiles empty and the empty notice is shown.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val storage = "$downloadDir${File.separator}"
                directory = File(storage)

            } else {
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.no_sdcard_found),
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (directory!!.isDirectory) {
                // listFiles can return null on an I/O error, hence the null check.
                files = directory!!.listFiles()
                if (files != null) {
                    // Sorting happens before filtering, so the grid keeps the comparator's order.
                    Arrays.sort(files, SavedFileComparator)
                    for (i in files!!.indices) {
                        filePath = files!![i].absolutePath
                        fileName = files!![i].name
                        // The suffix test is case-sensitive: "a.jpg" is listed, but "a.JPG" is
                        // skipped.
                        if (fileName!!.endsWith(".jpg") ||
                            fileName!!.endsWith(".jpeg") ||
                            fileName!!.endsWith(".png") ||
                            fileName!!.endsWith(".gif")
                        ) {
                            val getFiles = GetFiles()
                            getFiles.imageFilePath = filePath
                            getFiles.imageFileName = fileName
                            getFiles.imageChecked = false
                            savedFiles!!.add(getFiles)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Three columns per row.
        binding.downloadedRecyclerView.layoutManager = GridLayoutManager(applicationContext, 3)
        binding.downloadedRecyclerView.setHasFixedSize(true)

        //Check saved file directory empty or not and display notation
        if (savedFiles!!.isEmpty()) {
            binding.downloadedRecyclerView.visibility = GONE
            binding.notation.visibility = VISIBLE
        } else {
            binding.downloadedRecyclerView.visibility = VISIBLE
            binding.notation.visibility = GONE
        }

        // The adapter gets the same list objects that the selection code mutates.
        adapter = CoverAdapter(
            applicationContext,
            savedFiles,
            selectedPositions,
            "InstaStory"
        )
        binding.downloadedRecyclerView.adapter = adapter

        // PickerAdapter turns raw touches on the grid into click and long-click callbacks carrying
        // the adapter position.
        binding.downloadedRecyclerView.addOnItemTouchListener(
            PickerAdapter(applicationContext,
            binding.downloadedRecyclerView,
            object : PickerAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // While selecting, a tap toggles the item; otherwise it opens the story's
                    // preview.
                    if (selectionState == 1 && inSelectionMode) {
                        toggleSelection(position)
                    } else {
                        startActivity(Intent(applicationContext, StatusFullPreview::class.java)
                            .putExtra("downloadedPath", savedFiles!![position].imageFilePath))
                    }
                }

                // The first long press starts selection with a fresh list and opens the action
                // mode if none is running. The pressed item is then toggled, so it becomes the
                // first selected, and later long presses only toggle.
                override fun onItemLongClick(view: View, position: Int) {
                    selectionState = 1
                    if (!inSelectionMode) {
                        selectedPositions = ArrayList<Int>()
                        inSelectionMode = true
                        if (actionMode == null) {
                            actionMode = startActionMode(actionModeCallback)
                        }
                    }
                    toggleSelection(position)
                }
            })
        )

            // Click handling for the favorite button is delegated to MultiScreenClickListener.
            binding.favorite.setOnClickListener(MultiScreenClickListener(this))
    }
}
