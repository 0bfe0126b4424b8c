/*
 * Runs once, after the image edit area is laid out. It unregisters itself, stores the area's
 * measured height in colorValue and loads cropSticker.png from the app's private Story directory
 * into sourceBitmap. It then posts DeferredSetupRunnable to finish setup.
 */
package app.listeners

import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.ViewTreeObserver
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity
import java.io.File

class StoryCropLayoutListener(private val activity: CustomEmojiCreateStoryActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first stops later layout passes from repeating this setup.
        activity.binding.imageEditLayout.viewTreeObserver
            .removeOnGlobalLayoutListener(this)
        activity.colorValue = activity.binding.imageEditLayout.measuredHeight
        // Both branches build the same path, so the storage state does not change which file is
        // read.
        activity.outputFile =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) File(
                ContextWrapper(
                    activity.applicationContext
                ).getDir("Story", Context.MODE_PRIVATE), "cropSticker.png"
            )
            else File(ContextWrapper(activity.applicationContext).getDir("Story", Context.MODE_PRIVATE), "cropSticker.png")
        activity.sourceBitmap =
            BitmapFactory.decodeFile(activity.outputFile!!.path)
        val density = activity.resources.displayMetrics.density
        activity.binding.imageEditLayout.post(DeferredSetupRunnable(activity))
    }
}
