/*
 * Turns a tapped image from the activity's pngFiles list into a new sticker on the cover. The file
 * is decoded and wrapped in an EditableLayerView wired to a CoverStickerEditListener. That view is
 * added to the layout and the views list, then made the current layer in edit.
 */
package app.listeners

import app.pickers.PickerAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity
import app.views.EditableLayerView
import java.io.File

class ImageStickerAddListener(private val activity: CreateNewCoverActivity) :
    PickerAdapter.ItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        val imageFile = File(
            activity.pngFiles!![position].imageFilePath
        )
        val options = BitmapFactory.Options()
        val myBitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
        // addImageSticker takes a non-null Bitmap, so a null from a failed decode throws at this
        // call.
        addImageSticker(myBitmap)
    }

    override fun onItemLongClick(view: View?, position: Int) {
    }

    private fun addImageSticker(bitmap: Bitmap) {
        val contentLayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val layerView = EditableLayerView(activity)
        layerView.setBitmap(bitmap)
        // The listener is given this exact layerView, so its remove() later detaches this layer.
        layerView.setOperationListener(CoverStickerEditListener(activity, layerView))
        activity.binding.coverEditLayout.addView(layerView, contentLayoutParams)
        activity.views!!.add(layerView)
        // The previous current layer leaves edit before the new one enters it.
        activity.currentLayer?.setInEdit(false)
        activity.currentLayer = layerView
        activity.currentLayer!!.setInEdit(true)
    }

}
