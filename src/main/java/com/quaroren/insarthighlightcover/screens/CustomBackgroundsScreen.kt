/*
 * Lists the .jpg backgrounds stored in the app's CustomCreated folder in a three-column grid and
 * lets the user multi-select them for deletion. onCreate builds fileItems once from the folder and
 * hands it, with selectedPositions, to CoverAdapter. PickerAdapter turns grid touches into click
 * and long-click callbacks. A long press sets selectionState, starts the shared action mode and
 * toggles the pressed item; later taps toggle more items. After each change, refreshAdapter pushes
 * the current lists to the adapter. Ending the action mode resets all selection state, and
 * onRestart recreates the activity so the folder is read again. Picked or captured images arrive
 * in onActivityResult and go on to CropImage_Activity.
 */
package com.quaroren.insarthighlightcover.screens

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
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
import app.ads.AdManager
import app.ads.Prefs
import app.adapters.CoverAdapter
import app.binding.ToolbarRecyclerBindingBase
import app.covers.EditCallback
import app.listeners.BackgroundFileDateComparator
import app.listeners.BackgroundScreenClickListener
import app.listeners.BackgroundSourceClickListener
import app.listeners.MultiSelectClickListener
import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.GetFiles
import app.pickers.PickerAdapter
import java.io.File
import java.util.Arrays

class CustomBackgroundsScreen : AppCompatActivity() {
    var filePath: String? = null
    var fileName: String? = null
    lateinit var binding: ToolbarRecyclerBindingBase
    /**
     * Raw folder listing, non-jpg files included; only the .jpg entries are copied into fileItems.
     */
    var fileArray: Array<File>? = null
    var customFolder: File? = null
    @JvmField var adapter: CoverAdapter? = null
    /**
     * Holds adapter positions, not file indices. It is replaced by a new list on long press and on
     * action-mode end, so refreshAdapter must run to hand the adapter the current object.
     */
    @JvmField var selectedPositions: ArrayList<Int> = ArrayList()
    var fileItems: ArrayList<GetFiles>? = null
    var actionMenu: Menu? = null
    /**
     * True from the first long press until the action mode is destroyed; while it is false, a long
     * press starts a fresh selection.
     */
    var selectionMode = false
    @JvmField var deleteDialog: Dialog? = null
    var customDir: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.abc_custom_emoji_screen)
        Prefs.init(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Counted up on every opening of this screen; onBackPressed reads it to decide whether to
        // show an interstitial.
        MainActivity.ad_counter++
        AdManager.AdHelper.loadBanner(this)

        // Resolves to <external storage>/Android/data/<package name>/CustomCreated.
        val dir = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/CustomCreated"
        customDir = File(dir)

        binding.headerTitle.text = this.resources.getString(R.string.my_background)
        fileItems = ArrayList()

        binding.back.setOnClickListener(
            MultiSelectClickListener(
                this,
                0
            )
        )

        try {
            // Check if external storage is mounted
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                customFolder = File("$customDir${File.separator}")
            } else {
                Toast.makeText(applicationContext, this.resources.getString(R.string.no_sdcard_found), Toast.LENGTH_SHORT).show()
            }
            // If the folder exists, list its .jpg files
            if (customFolder!!.isDirectory) {
                // listFiles returns null when the path is not a directory or cannot be read, which
                // takes the branch that hides the grid.
                fileArray = customFolder?.listFiles()

                if (fileArray != null){
                    // Sorting happens before filtering, so the grid order follows the comparator;
                    // the .jpg filter does not change it.
                    Arrays.sort(fileArray!!, BackgroundFileDateComparator.NEWEST_FIRST)

                    for (i in fileArray!!.indices) {
                        filePath = fileArray!![i].absolutePath
                        fileName = fileArray!![i].name

                        // The suffix match is case-sensitive, so names ending in ".JPG" or ".jpeg"
                        // are skipped.
                        if (fileName?.endsWith(".jpg") == true) {
                            val creation = GetFiles()
                            creation.imageFilePath = filePath
                            creation.imageFileName = fileName
                            creation.imageChecked = false
                            fileItems!!.add(creation)
                        }
                    }
                }
                else{
                    binding.downloadedRecyclerView.visibility = View.GONE
                    binding.notation.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.downloadedRecyclerView.layoutManager = GridLayoutManager(applicationContext, 3)
        binding.downloadedRecyclerView.setHasFixedSize(true)

        // An empty list hides the grid and shows the notice text. This also covers a missing
        // folder, an unreadable folder, and a folder with no .jpg files.
        if (fileItems!!.isEmpty()) {
            binding.downloadedRecyclerView.visibility = View.GONE
            binding.notation.text = getResources().getString(R.string.no_background_found)
            binding.notation.visibility = View.VISIBLE
        } else {
            binding.downloadedRecyclerView.visibility = View.VISIBLE
            binding.notation.visibility = View.GONE
        }
        adapter = CoverAdapter(applicationContext, fileItems, selectedPositions, "Background")
        binding.downloadedRecyclerView.adapter = adapter
        val downloadGridClickListened: PickerAdapter.ItemClickListener =
            object : PickerAdapter.ItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Taps do nothing until a long press has set selectionState to 1;
                    // onDestroyActionMode sets it back to 0.
                    if (selectionState == 1) {
                        if (selectionMode) {
                            toggleSelection(position)
                        } else {
                            Toast.makeText(applicationContext, "Details Page", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onItemLongClick(view: View?, position: Int) {
                    selectionState = 1
                    if (!selectionMode) {
                        // A new list object is used here, so refreshAdapter must run before the
                        // adapter sees it; toggleSelection below does that.
                        selectedPositions = ArrayList()
                        selectionMode = true
                        // The action mode is started only once; toggleSelection needs it non-null,
                        // or it ignores the toggle.
                        if (activeActionMode == null) {
                            activeActionMode = this@CustomBackgroundsScreen.startActionMode(actionModeCallback)
                        }
                    }
                    toggleSelection(position)
                }
            }

        binding.downloadedRecyclerView.addOnItemTouchListener(
            PickerAdapter(applicationContext, binding.downloadedRecyclerView, downloadGridClickListened)
        )


        binding.addNewIcon.setOnClickListener(
            BackgroundSourceClickListener(
                this,
                0
            )
        )

        binding.favorite.setOnClickListener(
            BackgroundScreenClickListener(
                this,
                0
            )
        )
    }

    /**
     * Calls super.onBackPressed directly, so it skips the interstitial check in this class's
     * onBackPressed.
     */
    fun exitScreen() {
        finish()
        super.onBackPressed()
    }

    /**
     * Set to 1 by the first long press and back to 0 in onDestroyActionMode; onItemClick only acts
     * while it is 1.
     */
    var selectionState = 0
    /**
     * The same fixed file in the external cache is used for every camera result. It returns null
     * when the external cache directory is unavailable.
     */
    fun getCaptureUri(): Uri? {
        val cacheDir = externalCacheDir
        return if (cacheDir != null) Uri.fromFile(File(cacheDir.path, "pickImageResult.jpeg")) else null
    }


    override fun onResume() {
        super.onResume()
        Log.e("Refresh", "Check")
        // onCreate has already set the adapter before the first onResume, so the !! inside
        // refreshAdapter holds.
        refreshAdapter()
    }

    //Restart Activity
    override fun onRestart() {
        super.onRestart()
        Log.e("Restart", "Check")
        // Lists the folder again, so a background added meanwhile shows.
        recreate()
    }

    /**
     * Shared by the action mode started on long press; its menu offers select-all and delete, with
     * share hidden.
     */
    val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            actionMode.menuInflater.inflate(R.menu.cover_downloaded_menu, menu)
            menu.findItem(R.id.action_share).isVisible = false
            actionMenu = menu
            return true
        }

        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed on re-preparation.
            return false
        }

        @SuppressLint("RestrictedApi")
        override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.action_selectall -> {

                    val selectALl: Boolean
                    // Select-all rebuilds the list from scratch rather than adding to it. For
                    // example, 5 items give positions 0 to 4 and the title "5 Selected".
                    selectedPositions.clear()
                    val count = adapter!!.itemCount
                    if (count > 0) {
                        for (i in 0 until count) {
                            if (activeActionMode != null) {
                                if (!selectedPositions.contains(i)) {
                                    selectedPositions.add(i)
                                }
                            }
                        }
                    }

                    selectALl = true
                    if (selectedPositions.size > 0) {
                        activeActionMode!!.title = "${selectedPositions.size} Selected"
                    } else {
                        // With no items, select-all ends the action mode instead, which runs
                        // onDestroyActionMode and clears the selection state.
                        activeActionMode!!.finish()
                    }
                    refreshAdapter()
                    return selectALl
                }

                R.id.action_delete -> {
                    var checkSelection = true
                    // Kept in a public field rather than a local, so code outside this callback
                    // can reach the open dialog.
                    deleteDialog = Dialog(this@CustomBackgroundsScreen, R.style.Theme_Dialog)
                    deleteDialog!!.setContentView(R.layout.confirm_delete_dialog)
                    deleteDialog!!.setTitle("Title...")

                    val btnDelete = deleteDialog!!.findViewById<Button>(R.id.dialog_allow)
                    val btnCancel = deleteDialog!!.findViewById<Button>(R.id.dialog_deny)
                    val dialogMsg = deleteDialog!!.findViewById<TextView>(R.id.dialog_text)
                    val nativeAdContainer: FrameLayout = deleteDialog!!.findViewById(R.id.nativeAd)
                    val nativeAdLayoutContainer: LinearLayout = deleteDialog!!.findViewById(R.id.sampleNativeAd)

                    AdManager.AdHelper.loadNativeAdInto(this@CustomBackgroundsScreen, nativeAdContainer, nativeAdLayoutContainer, "Medium")
                    dialogMsg.text = this@CustomBackgroundsScreen.resources.getString(R.string.delete_selected_background)

                    // The confirm and cancel buttons reuse shared listener classes, told apart by
                    // the integer passed with this activity.
                    btnDelete.setOnClickListener(MultiSelectClickListener(this@CustomBackgroundsScreen, 1))
                    btnCancel.setOnClickListener(BackgroundSourceClickListener(this@CustomBackgroundsScreen, 2))

                    deleteDialog!!.show()
                    return checkSelection
                }

                else -> return false
            }
        }

        // Runs however the mode ends (Done, back, or finish from an empty selection) and returns
        // every selection field to its idle value before redrawing.
        override fun onDestroyActionMode(actionMode: ActionMode) {
            adapter!!.notifyDataSetChanged()
            activeActionMode = null
            selectionMode = false
            selectedPositions = ArrayList()
            selectionState = 0
            refreshAdapter()
        }
    }

    companion object {
        @JvmField var activeActionMode: ActionMode? = null
    }

    /**
     * Adds the position if absent and removes it if present. For example, with [4, 7] selected,
     * toggling 7 leaves [4] and sets the title to "1 Selected"; toggling 4 next empties the list
     * and ends the action mode.
     */
    fun toggleSelection(idx: Int) {
        if (activeActionMode != null) {
            if (selectedPositions.contains(idx)) {
                // Removes by the value's index, so the Int is never taken as a list index. In [4,
                // 7], value 7 sits at index 1.
                selectedPositions.removeAt(selectedPositions.indexOf(idx))
            } else {
                selectedPositions.add(idx)
            }

            if (selectedPositions.size > 0) {
                activeActionMode!!.title = "${selectedPositions.size} Selected"
            } else {
                // finish triggers onDestroyActionMode, which clears activeActionMode and the
                // selection before the refresh below.
                activeActionMode!!.finish()
            }

            refreshAdapter()
        }
    }

    /**
     * Re-assigns both lists on every call, because the activity swaps selectedPositions for new
     * objects and the adapter would otherwise keep the stale one.
     */
    fun refreshAdapter() {
        adapter!!.selectedPositions = selectedPositions
        adapter!!.items = fileItems
        adapter!!.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        // Only RESULT_OK is handled, and requestCode is not checked, so any successful result is
        // treated as an image to crop.
        when (resultCode) {
            RESULT_OK -> {
                // A camera capture written to a supplied output file usually returns no data Uri.
                // A null Intent or null data is therefore treated as a capture, and the fixed
                // cache file from getCaptureUri is used.
                val isCamera = imageReturnedIntent?.data == null || imageReturnedIntent.action == MediaStore.ACTION_IMAGE_CAPTURE
                val selectedImage = if (isCamera) getCaptureUri() else imageReturnedIntent!!.data

                val movingCropActivity = Intent(this, CropImage_Activity::class.java)
                movingCropActivity.putExtra("cropUri", selectedImage.toString())
                movingCropActivity.putExtra("crop", "Background")

                startActivity(movingCropActivity)
            }
        }
    }

    override fun onBackPressed() {
        // Example: after four openings with the counter starting at 0, it reads 4, so it resets to
        // 0 and shows the interstitial; at 3 or below, back simply closes the screen.
        if (MainActivity.ad_counter > 3) {
            MainActivity.ad_counter = 0
            AdManager.AdHelper.showInterstitialAd(this, EditCallback(this))
        } else {
            finish()
            super.onBackPressed()
        }
    }
}
