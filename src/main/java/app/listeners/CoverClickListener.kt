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

/**
 * action 0 exports and previews, 1 toggles the panel, 2 opens the text dialog, 3 the colour
 * picker; anything else shows r, hides H and recolours n and q.
 */
class CoverClickListener(private val activity : CreateNewCoverActivity, private val action : Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                activity.textFontHelper?.setInEdit(false)
                // F is hidden only while binding.s is exported, then shown again.
                activity.binding.F.visibility = View.GONE
                val previewPath: String = CoverExporter.exportView(activity, activity.binding.s)
                val intent = Intent(activity, CoverPreview::class.java)
                intent.putExtra("preview_path", previewPath)
                intent.putExtra("type", "Editor")
                activity.startActivity(intent)
                // startActivity returns before the preview appears, so F is restored at once.
                activity.binding.F.visibility = View.VISIBLE
            }
            1->{
                // o's visibility serves as the open or closed flag for this panel.
                if (activity.binding.o.visibility == View.GONE) {
                    activity.binding.G.visibility = View.GONE
                    activity.binding.v.visibility = View.GONE

                    // Exactly one of H and r ends up visible; if H was hidden, r is shown.
                    if (activity.binding.H.visibility == View.GONE) {
                        activity.binding.r.visibility = View.VISIBLE
                        activity.binding.H.visibility = View.GONE
                    } else {
                        activity.binding.r.visibility = View.GONE
                        activity.binding.H.visibility = View.VISIBLE
                    }

                    activity.binding.p.visibility = View.VISIBLE
                    activity.binding.o.visibility = View.VISIBLE
                    activity.binding.t.visibility = View.GONE
                    activity.binding.C.visibility = View.GONE
                    activity.binding.l.visibility = View.GONE
                    activity.binding.A.visibility = View.GONE
                    // Listeners are set again every time the panel opens; q uses action 4, which
                    // falls to the else branch.
                    activity.binding.n.setOnClickListener(CreateCoverPanelClickListener(activity, 3))
                    activity.binding.q.setOnClickListener(CoverClickListener(activity, 4))

                } else {
                    activity.binding.p.visibility = View.GONE
                    activity.binding.o.visibility = View.GONE
                    activity.binding.t.visibility = View.GONE
                    activity.binding.v.visibility = View.GONE
                    activity.binding.C.visibility = View.GONE
                    activity.binding.l.visibility = View.GONE
                    activity.binding.A.visibility = View.GONE
                }

            }
            2->{
                activity.binding.o.visibility = View.GONE
                activity.binding.t.visibility = View.GONE
                activity.binding.C.visibility = View.GONE
                activity.binding.l.visibility = View.VISIBLE
                activity.binding.A.visibility = View.GONE

                // Any exception while building the dialog is logged and no dialog is shown.
                try {
                    val dialogFont = Dialog(activity, R.style.Theme_Dialog)
                    dialogFont.setCancelable(true)
                    dialogFont.setContentView(R.layout.add_text_dialog)
                    activity.textInput = dialogFont.findViewById(R.id.add_text_font)
                    dialogFont.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val textDone = dialogFont.findViewById<View>(R.id.btn_dialog_close) as ImageView
                    val setTextColor =
                        dialogFont.findViewById<View>(R.id.btn_dialog_color) as ImageView
                    // The input starts in the last selected colour.
                    activity.textInput.setTextColor(activity.selectedColor)
                    // The colour button reuses this listener with action 3.
                    setTextColor.setOnClickListener(CoverClickListener(activity, 3))
                    textDone.setOnClickListener(MultiScreenClickListener(dialogFont))
                    val fontList = FontListAdapter(activity, FontAssets.fontNames)
                    val fontsList = dialogFont.findViewById<View>(R.id.fonts_list) as ListView
                    fontsList.adapter = fontList
                    fontsList.onItemClickListener = FontItemClickListener(activity, dialogFont)
                    dialogFont.show()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            3->{
                try {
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
                activity.binding.H.setVisibility(View.GONE)
                activity.binding.r.setVisibility(View.VISIBLE)
                activity.binding.n.setBackgroundColor(activity.resources.getColor(R.color.white))
                activity.binding.q
                    .setBackgroundColor(
                        activity.resources.getColor(R.color.app_title)
                    )
            }
        }
    }
}
