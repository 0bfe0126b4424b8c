/*
 * Handles clicks in the cover editor, with the action code given at construction choosing the
 * behavior. Code 0 exports the edit area and opens a preview with its path, 1 toggles the
 * background panel, 2 opens the add-text dialog with a font list, 3 opens a text color picker, and
 * any other code selects the color list. Codes 1 and 2 also set which indicator dot shows, and
 * they wire new instances of this class with codes 4 and 3, so one class drives the chain of panel
 * buttons.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ListView

import app.adapters.FontListAdapter
import app.export.CoverExporter
import app.ads.FontAssets

import com.quaroren.insarthighlightcover.CoverPreview
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity

import app.colorpicker.ColorPickerDialog

class CoverClickListener(private val activity : CreateNewCoverActivity, private val action : Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                // With no current layer this call is skipped; otherwise the layer leaves edit mode
                // before the export.
                activity.currentLayer?.setInEdit(false)
                // F is hidden only while binding.coverEditLayout is exported, then shown again.
                activity.binding.manageLayout.visibility = View.GONE
                val previewPath: String = CoverExporter.saveCoverAndGetPath(activity, activity.binding.coverEditLayout)
                val intent = Intent(activity, CoverPreview::class.java)
                intent.putExtra("preview_path", previewPath)
                intent.putExtra("type", "Editor")
                // startActivity only queues the preview screen, so manageLayout is shown again on
                // this screen straight away.
                activity.startActivity(intent)
                activity.binding.manageLayout.visibility = View.VISIBLE
            }
            1->{
                // backgroundDot's visibility serves as the panel's open state: GONE means closed,
                // so this branch opens the panel.
                if (activity.binding.backgroundDot.visibility == View.GONE) {
                    activity.binding.recyclerEmoji.visibility = View.GONE
                    activity.binding.customCreationLayout.visibility = View.GONE

                    // If recyclerView was visible it stays shown; if it was hidden, the color list
                    // is shown instead. The panel therefore reopens on whichever list was left
                    // showing.
                    if (activity.binding.recyclerView.visibility == View.GONE) {
                        activity.binding.colorRecyclerView.visibility = View.VISIBLE
                        activity.binding.recyclerView.visibility = View.GONE
                    } else {
                        activity.binding.colorRecyclerView.visibility = View.GONE
                        activity.binding.recyclerView.visibility = View.VISIBLE
                    }

                    activity.binding.bgLayout.visibility = View.VISIBLE
                    activity.binding.backgroundDot.visibility = View.VISIBLE
                    activity.binding.createIconDot.visibility = View.GONE
                    activity.binding.iconPackDot.visibility = View.GONE
                    activity.binding.addTextDot.visibility = View.GONE
                    activity.binding.downloadDot.visibility = View.GONE
                    // Listeners are set again on every open; colorPallete gets code 4, which falls
                    // into the else branch below.
                    activity.binding.background.setOnClickListener(CreateCoverPanelClickListener(activity, 3))
                    activity.binding.colorPallete.setOnClickListener(CoverClickListener(activity, 4))

                } else {
                    // Closing hides the panel and every dot, so no dot is left showing.
                    activity.binding.bgLayout.visibility = View.GONE
                    activity.binding.backgroundDot.visibility = View.GONE
                    activity.binding.createIconDot.visibility = View.GONE
                    activity.binding.customCreationLayout.visibility = View.GONE
                    activity.binding.iconPackDot.visibility = View.GONE
                    activity.binding.addTextDot.visibility = View.GONE
                    activity.binding.downloadDot.visibility = View.GONE
                }

            }
            2->{
                activity.binding.backgroundDot.visibility = View.GONE
                activity.binding.createIconDot.visibility = View.GONE
                activity.binding.iconPackDot.visibility = View.GONE
                activity.binding.addTextDot.visibility = View.VISIBLE
                activity.binding.downloadDot.visibility = View.GONE

                // Any exception while building the dialog is printed and the dialog is simply not
                // shown.
                try {
                    val dialogFont = Dialog(activity, R.style.Theme_Dialog)
                    dialogFont.setCancelable(true)
                    dialogFont.setContentView(R.layout.add_text_dialog)
                    // The text field is kept on the activity and starts in activity.selectedColor,
                    // so later color and font choices can reach it.
                    activity.textInput = dialogFont.findViewById(R.id.add_text_font)
                    // A null window would throw here and be caught below.
                    dialogFont.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val textDone = dialogFont.findViewById<View>(R.id.btn_dialog_close) as ImageView
                    val setTextColor =
                        dialogFont.findViewById<View>(R.id.btn_dialog_color) as ImageView
                    activity.textInput.setTextColor(activity.selectedColor)
                    // The color button reuses this class with code 3, so the picker opens over the
                    // text dialog.
                    setTextColor.setOnClickListener(CoverClickListener(activity, 3))
                    textDone.setOnClickListener(MultiScreenClickListener(dialogFont))
                    val fontList = FontListAdapter(activity, FontAssets.fontNames)
                    val fontsList = dialogFont.findViewById<View>(R.id.fonts_list) as ListView
                    fontsList.adapter = fontList
                    // The font listener gets the dialog as well as the activity.
                    fontsList.onItemClickListener = FontItemClickListener(activity, dialogFont)
                    dialogFont.show()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            3->{
                try {
                    // The picker starts at activity.selectedColor. Only NoSuchMethodError is
                    // caught here, and any other error propagates.
                    ColorPickerDialog(
                        activity,
                        activity.selectedColor,
                        TextColorPickListener(activity)
                    ).dialog.show()
                } catch (err: NoSuchMethodError) {
                    err.printStackTrace()
                }

            }
            else->{
                // Reached by code 4, which colorPallete is given when the background panel opens,
                // or by any code above 4. It shows the color list, paints background white and
                // marks colorPallete with app_title.
                activity.binding.recyclerView.setVisibility(View.GONE)
                activity.binding.colorRecyclerView.setVisibility(View.VISIBLE)
                activity.binding.background.setBackgroundColor(activity.resources.getColor(R.color.white))
                activity.binding.colorPallete
                    .setBackgroundColor(
                        activity.resources.getColor(R.color.app_title)
                    )
            }
        }
    }
}
