/*
 * Applies a colour picked in the dialog to the activity's text input and keeps it in
 * selectedColor; dismissing changes nothing.
 */
package app.listeners

import app.colorpicker.ColorPickerDialog
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity

class TextColorPickListener(private val activity: CreateNewCoverActivity) :
    ColorPickerDialog.ColorPickListener {
    override fun onDismiss(dialog: ColorPickerDialog) {

    }

    override fun onColorSelected(dialog: ColorPickerDialog, color: Int) {
        activity.textInput.setTextColor(color)
        activity.selectedColor = color
    }
}
