/*
 * Adds a resource-based sticker when a picker item is tapped. The Int at that position in
 * FontAssets.emojis is loaded into a new EditableLayerView wired to a CoverStickerOpsListener.
 * That view is added to the layout and the views list, then made the current layer in edit.
 */
package app.listeners

import app.pickers.PickerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity
import app.ads.FontAssets
import app.views.EditableLayerView

class StickerAddListener(private val activity: CreateNewCoverActivity) :
    PickerAdapter.ItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        // The Int from FontAssets.emojis goes to setImageResource; it is not used as a colour.
        val selectedColor = FontAssets.emojis[position]
        addSticker(selectedColor)
    }

    override fun onItemLongClick(view: View?, position: Int) {
    }

    private fun addSticker(color: Int) {
        val contentLayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val layerView = EditableLayerView(activity)
        layerView.setImageResource(color)
        layerView.setOperationListener(CoverStickerOpsListener(activity, layerView))
        activity.binding.coverEditLayout.addView(layerView, contentLayoutParams)
        activity.views!!.add(layerView)
        activity.currentLayer?.setInEdit(false)
        activity.currentLayer = layerView
        activity.currentLayer!!.setInEdit(true)
    }
}
