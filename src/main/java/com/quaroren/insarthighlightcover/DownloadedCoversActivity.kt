/*
 * Lists the image files in the InsArt folder under Downloads as a three-column grid. A long press
 * starts a contextual action bar that can select all, share, or open a delete dialog. onCreate
 * reads and filters the folder once into covers, which backs CoverAdapter. Selection state lives
 * in multiselectList, inSelectionMode, selectMode and actionMode, and changes to it reach the
 * adapter through refreshAdapter. Ending the action mode resets all of that state, and back
 * presses take part in an interstitial count kept on MainActivity.
 */
package com.quaroren.insarthighlightcover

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
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager.AdHelper
import app.ads.Prefs
import app.adapters.CoverAdapter
import app.binding.ToolbarBindingBase
import app.covers.ActivityClickListener
import app.covers.DownloadCallback
import app.covers.LastModifiedComparator
import app.covers.MultiClickListener
import app.covers.ToolbarClickListener
import com.quaroren.insarthighlightcover.feeddata.GetFiles
import androidx.appcompat.app.AppCompatActivity
import app.pickers.PickerAdapter
import java.io.File
import java.util.Arrays

class DownloadedCoversActivity : AppCompatActivity() {
    private lateinit var binding: ToolbarBindingBase
    /**
     * Cover entries in the sorted folder order, filled only in onCreate; every selection value is
     * a position into this list.
     */
    private var covers: ArrayList<GetFiles>? = null
    @JvmField var adapter: CoverAdapter? = null
    private var files: Array<File>? = null
    private var downloadDir: File? = null
    private var fileName: String? = null
    private var filePath: String? = null
    /**
     * Built from the external storage root plus Downloads/InsArt; onCreate only uses it when
     * storage is mounted.
     */
    private var insArtDir = File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS+"/InsArt"+"/")
    private var actionMenu: Menu? = null
    @JvmField var actionMode: ActionMode? = null
    /**
     * True between a long press and onDestroyActionMode; while true, a tap toggles the tapped
     * item.
     */
    private var inSelectionMode = false
    /**
     * Positions in covers that are selected. The field is replaced by new list objects at times,
     * so refreshAdapter hands it to the adapter again instead of relying on the reference given to
     * the constructor.
     */
    @JvmField var multiselectList: ArrayList<Int> = ArrayList<Int>()
    @JvmField var deleteDialog: Dialog? = null
    /**
     * Stays NONE until a long press sets SELECTION_MODE_SINGLE, and taps are ignored while it is
     * NONE.
     */
    private var selectMode = NONE
    //ADS
    fun finishAfterAd() {
        // Closes the screen the same way onBackPressed does when no interstitial is due.
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded_covers)

        Prefs.init(this)
        // Each opening of this screen adds one to the shared counter that onBackPressed checks.
        MainActivity.ad_counter++
        AdHelper.loadBanner(this)
        covers = ArrayList<GetFiles>()

        binding.back.setOnClickListener(ActivityClickListener(this, 0))


        try {
            // When storage is not mounted, downloadDir stays null and the isDirectory check below
            // throws. The catch logs it and covers stays empty, so the empty notice shows.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                downloadDir = File(insArtDir.toString() + File.separator)
            }
            else {
                Toast.makeText(applicationContext, resources.getString(R.string.no_sdcard_found), Toast.LENGTH_SHORT).show()
            }
            if (downloadDir!!.isDirectory) {

                // listFiles returns null on an I/O error, hence the null check that follows.
                files = downloadDir!!.listFiles()

                if (files != null) {
                    // The array is ordered with LastModifiedComparator before filtering, so covers
                    // and every grid position follow that order.
                    Arrays.sort(files, LastModifiedComparator)
                    for (i in files!!.indices) {
                        filePath = files!![i].absolutePath
                        fileName = files!![i].name

                        // Only these four lowercase extensions pass; the match is case-sensitive,
                        // so a name ending in .JPG is skipped like any other file.
                        if (fileName!!.endsWith(".jpg")
                            || fileName!!.endsWith(".jpeg")
                            || fileName!!.endsWith(".png")
                            || fileName!!.endsWith(".gif")
                        ) {
                            val getFiles = GetFiles()
                            getFiles.imageFilePath = filePath
                            getFiles.imageFileName = fileName
                            // Every entry starts unchecked.
                            getFiles.imageChecked = false
                            covers!!.add(getFiles)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.downloadedRecyclerView.layoutManager=GridLayoutManager(applicationContext,3) as RecyclerView.LayoutManager
        binding.downloadedRecyclerView.setHasFixedSize(true)

        // An empty list, including one left by a read error above, hides the grid and shows the
        // notation view instead.
        if (covers!!.isEmpty()){
            binding.downloadedRecyclerView.visibility=View. GONE
            binding.notation.visibility=View.VISIBLE
        } else{
            binding.downloadedRecyclerView.visibility=View.VISIBLE
            binding.notation.visibility=View.GONE
        }

        adapter=CoverAdapter(applicationContext,covers,multiselectList,"Cover")
        binding.downloadedRecyclerView.adapter=adapter

        // PickerAdapter, added as a touch listener, calls back with the touched position for taps
        // and long presses.
        binding.downloadedRecyclerView.addOnItemTouchListener(
            PickerAdapter(
                applicationContext, binding.downloadedRecyclerView!!, object : PickerAdapter.ItemClickListener {

                    override fun onItemClick(view: View?, position: Int) {
                        // Taps only act once a long press has set the mode; in selection mode they
                        // add or remove the tapped position.
                        if (selectMode == SELECTION_MODE_SINGLE) {
                            if (inSelectionMode) {
                                toggleSelection(position)
                            }else{
                                Toast.makeText(applicationContext,"Details Page",Toast.LENGTH_SHORT).show()
                            }
                        }

                    }

                    override fun onLongItemClick(view: View?, position: Int) {

                        // The first long press starts a fresh selection list and the action bar;
                        // later long presses while it is open toggle like a tap. Example: a long
                        // press on position 4 gives [4] and the title "1 Selected".
                        selectMode = SELECTION_MODE_SINGLE
                        if (!inSelectionMode) {
                            multiselectList = ArrayList()
                            inSelectionMode = true
                            if (actionMode == null) {
                                actionMode = startActionMode(actionModeCallback)
                            }
                        }
                        toggleSelection(position)
                    }
                })
        )

        binding.favorite.setOnClickListener(ToolbarClickListener(this))
    }

    /**
     * Handles the delete, select-all and share items and returns false for any other item;
     * destroying the mode clears all selection state.
     */
    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.cover_downloaded_menu, menu)
            actionMenu = menu
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed.
            return false
        }
        @SuppressLint("RestrictedApi")
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

            when (item.itemId) {
                R.id.action_delete -> {
                    // A new dialog is built on every delete tap and kept in deleteDialog. Its
                    // allow and deny buttons get listeners holding this activity, and a medium
                    // native ad is loaded into its ad slot.
                    deleteDialog= Dialog(this@DownloadedCoversActivity, R.style.Theme_Dialog)
                    deleteDialog!!.setContentView(R.layout.confirm_delete_dialog)
                    deleteDialog!!.setTitle("Title...")

                    val dialogButton_no = deleteDialog!!.findViewById(R.id.dialog_allow) as Button
                    val dialogButton_deny = deleteDialog!!.findViewById(R.id.dialog_deny) as Button

                    val nativeAd = deleteDialog!!.findViewById(R.id.nativeAd) as FrameLayout
                    val sampleNativeAd = deleteDialog!!.findViewById(R.id.sampleNativeAd) as LinearLayout
                    AdHelper.loadNativeAdInto(this@DownloadedCoversActivity, nativeAd, sampleNativeAd, "Medium")


                    val dialogText = deleteDialog!!.findViewById(R.id.dialog_text) as TextView
                    dialogButton_no.setOnClickListener(MultiClickListener(this@DownloadedCoversActivity))
                    dialogButton_deny.setOnClickListener(ActivityClickListener(this@DownloadedCoversActivity, 1))
                    deleteDialog!!.show()


                    return true
                }
                R.id.action_selectall -> {
                    // Rebuilds the selection as every position from 0 to itemCount - 1. For 5
                    // covers it becomes [0, 1, 2, 3, 4] and the title reads "5 Selected"; with no
                    // covers the list stays empty and the action mode is finished.
                    multiselectList.clear()
                    var i = 0
                    val itemCount: Int = adapter!!.itemCount
                    if (itemCount > 0) {
                        i = 0
                        while (i < itemCount) {
                            if ((actionMode != null) && !multiselectList.contains(i)) {
                                multiselectList.add(i)
                            }
                            i++
                        }
                    }
                    if (multiselectList.size > 0) actionMode!!.title =
                        multiselectList.size.toString() + " Selected" else actionMode!!.finish()
                    refreshAdapter()
                    return true
                }
                R.id.action_share -> {
                    // One URI per selected position, in selection order: a selection of [2, 0]
                    // shares covers[2] and then covers[0].
                    val uris: ArrayList<Uri> = ArrayList()
                    adapter!!.notifyDataSetChanged()
                    var iz = 0
                    val size = multiselectList.size
                    if (size - 1 >= 0) {
                        iz = 0
                        while (iz <= size - 1) {
                            val bitmap = covers!!.get(multiselectList.get(iz)).imageFilePath
                            // A content URI of the app's file provider, which the receiver may read.
                            val bmpUri = FileProvider.getUriForFile(this@DownloadedCoversActivity, "$packageName.fileprovider", File(bitmap!!))
                            uris.add(bmpUri)
                            iz++
                        }
                    }
                    try {
                        val intent = Intent()
                        // The read grant lets the chosen app open the content URIs, and NEW_TASK
                        // starts it in its own task.
                        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.action= Intent.ACTION_SEND_MULTIPLE
                        intent.type="image/*"
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        startActivity(Intent.createChooser(intent, "Share Images...."))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                else -> return false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs when the bar is closed, or through finish after the last item is deselected.
            // All selection fields return to their start values and the adapter is given the empty
            // list.
            adapter!!.notifyDataSetChanged()
            actionMode = null
            inSelectionMode = false
            multiselectList = ArrayList<Int>()
            selectMode = NONE
            refreshAdapter()
        }
    }

    /**
     * Adds the position if absent or removes it if present, then updates the count in the title.
     * When nothing is left it finishes the action mode, which leads to onDestroyActionMode; with
     * no action mode active it does nothing.
     */
    private fun toggleSelection(position: Int) {
        if (actionMode != null) {
            // Removal goes through indexOf so the position value itself is dropped, not the
            // element at that index: with [3, 7], toggling 7 leaves [3].
            if (multiselectList.contains(position)) multiselectList.removeAt(multiselectList.indexOf(position)) else multiselectList.add(
                position
            )
            if (multiselectList.size > 0) actionMode!!.title =
                multiselectList.size.toString() + " Selected" else actionMode!!.finish()
            refreshAdapter()
        }
    }
    private fun refreshAdapter() {
        // Assigning both lists again keeps the adapter on the current multiselectList object,
        // which changes on long press and on destroy.
        adapter!!.selectedPositions = multiselectList
        adapter!!.items = covers
        adapter!!.notifyDataSetChanged()

    }

    override fun onBackPressed() {
        // Once the shared counter exceeds 3, for example after a fourth increment, the
        // interstitial is shown and the counter resets to 0. This branch does not call finish
        // itself.
        if (MainActivity.ad_counter>3){
            MainActivity.ad_counter=0
            AdHelper.showInterstitialAd(this, DownloadCallback(this))
        }else{
            finish()
            super.onBackPressed()
        }
    }

    companion object {
        const val NONE = 0
        private const val SELECTION_MODE_SINGLE = 1
    }
}
