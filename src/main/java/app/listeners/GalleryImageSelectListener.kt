/*
 * Decodes the gallery image at the tapped position in the activity's jpgFiles list and sets it as
 * the cover background, wrapped in a BitmapDrawable.
 */
package app.listeners

import app.pickers.PickerAdapter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity
import java.io.File

class GalleryImageSelectListener(private val activity: CreateNewCoverActivity) :
    PickerAdapter.ItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        val imageFile = File(
            activity.jpgFiles!![position].imageFilePath
        )
        val options = BitmapFactory.Options()
        // Default options decode the image at full size; decodeFile returns null if the file
        // cannot be decoded.
        val myBitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
        val bitmapDrawable = BitmapDrawable(activity.resources, myBitmap)
        activity.binding.loadCover.background = bitmapDrawable
    }

    override fun onItemLongClick(view: View?, position: Int) {

    }
}
