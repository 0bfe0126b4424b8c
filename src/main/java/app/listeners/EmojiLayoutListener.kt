/*
 * Runs once, after the first layout of imageEditLayout. It stores the layout's measured height in
 * activity.colorValue, points activity.outputFile at cropSticker.png under the app's external
 * storage folder, and decodes that file into activity.sourceBitmap. It then posts
 * DeferredSetupRunnable to the layout's queue.
 */
package app.listeners

import android.graphics.BitmapFactory
import android.os.Environment
import android.view.ViewTreeObserver

import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity

import java.io.File

class EmojiLayoutListener(val activity: CustomEmojiCreateActivity) : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Removed first, so later layout passes do not run this again.
        activity.binding.imageEditLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.colorValue = activity.binding.imageEditLayout.measuredHeight

        // To Initialize Bitmap from File
        val root: String
        val state = Environment.getExternalStorageState()
        // Both branches build the same file path, just split differently.
        if (Environment.MEDIA_MOUNTED == state) {
            root = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + activity.applicationContext.packageName + "/Files/cropSticker.png"
            activity.outputFile = File(root)
        } else {
            root = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + activity.applicationContext.packageName + "/Files/"
            activity.outputFile = File(root, "cropSticker.png")
        }
        // decodeFile returns null for a missing or unreadable file, which leaves sourceBitmap
        // null.
        activity.sourceBitmap = BitmapFactory.decodeFile(activity.outputFile!!.path)
        // End of Bitmap Processing

        val density = activity.resources.displayMetrics.density

        activity.binding.imageEditLayout.post(DeferredSetupRunnable(activity))

    }
}
