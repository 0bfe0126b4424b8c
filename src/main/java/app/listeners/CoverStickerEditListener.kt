/*
 * Keeps the activity's current layer and views list in step with one layer's callbacks: selecting
 * moves the edit flag, bringing to front reorders the list, and removal detaches the sticker.
 */
package app.listeners

import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity
import app.views.EditableLayerView

internal class CoverStickerEditListener(
    private val activity: CreateNewCoverActivity,
    sticker: EditableLayerView?
) : EditableLayerView.LayerListener {

    private val sticker: EditableLayerView? = sticker
    /** The chosen layer becomes the current one, in edit, and the previous one, if any, leaves edit. */
    override fun onSelected(layer: EditableLayerView?) {
        try {
            activity.currentLayer?.setInEdit(false)
            activity.currentLayer = layer
            activity.currentLayer!!.setInEdit(true)
        } catch (e: Exception) {

        }
    }

    override fun bringToFront(layer: EditableLayerView?) {
        // The last list position counts as frontmost, and only the list is reordered here, not the
        // layout's children.
        val currentIndex = activity.views!!.indexOf(layer)
        if (currentIndex == activity.views!!.size - 1) {
            return
        }
        val removed = activity.views!!.removeAt(currentIndex) as EditableLayerView
        activity.views!!.add(activity.views!!.size, removed)
    }

    /**
     * Acts on the sticker captured at construction, not on a passed-in layer.
     */
    override fun remove() {
        activity.views!!.remove(sticker)
        activity.binding.coverEditLayout.removeView(sticker)
    }
}
