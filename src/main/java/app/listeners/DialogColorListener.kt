/*
 * Applies a color chosen in the picker to the story screen's text field and keeps it in
 * activity.color; dismissing the picker does nothing.
 */
package app.listeners

import com.quaroren.insarthighlightcover.screens.InstaStoryActivity

import app.colorpicker.ColorPickerDialog

class DialogColorListener(private val activity: InstaStoryActivity) : ColorPickerDialog.ColorPickListener {
    override fun onColorSelected(dialog: ColorPickerDialog, color: Int) {
        activity.editText!!.setTextColor(color)
        activity.color = color
    }

    override fun onDismiss(dialog: ColorPickerDialog) {}
}
