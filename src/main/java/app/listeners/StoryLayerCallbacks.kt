/*
 * Binds one layer view to the story screen's shared view list and content layout. It moves a layer
 * to the end of the list, switches which layer is in edit, and removes the bound layer.
 */
package app.listeners

import app.views.EditableLayerView
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity

class StoryLayerCallbacks(
    activity: InstaStoryActivity,
    layerView: EditableLayerView
) :
    EditableLayerView.LayerListener {
    private val layer = layerView
    private val activity = activity
    override fun bringToFront(view: EditableLayerView) {
        val index = activity.views!!.indexOf(view)
        // The end of the list counts as the top, so a view that is already last stays put.
        if (index == activity.views!!.size - 1) {
            // already on top
        } else {
            // bring to front
            val currentView: EditableLayerView = activity.views!!.removeAt(index) as EditableLayerView
            // Inserting at size appends, so the view becomes last.
            activity.views!!.add(activity.views!!.size, currentView)
        }
    }

    override fun selectLayer(view: EditableLayerView) {
        // The chosen view becomes the selected one, in edit; the previous one, if any, leaves edit.
        try {
            // Exceptions thrown while switching are swallowed here.
            activity.selectedView?.setInEdit(false)
            activity.selectedView = view
            view.setInEdit(true)
        } catch (e: Exception) {
        }
    }

    override fun removeLayer() {
        // Removes the layer bound at construction, not any passed view, from both list and layout
        // so they stay matched.
        activity.views!!.remove(layer)
        activity.contentLayout!!
            .removeView(layer)
    }
}
