/*
 * Both entry points go through write, which draws the view at its current size into an ARGB_8888
 * bitmap and stores it as a PNG. saveCover makes a new file named by the current time in
 * milliseconds. The preview always uses the same cache file, so each preview replaces the one
 * before.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import java.io.File
import java.io.FileOutputStream

/** Draws a cover's view into an image file. */
object CoverExporter {
    /** Saves the cover where the downloaded covers list finds it. */
    @JvmStatic
    fun saveCover(context: Context, view: View) {
        val dir = File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/InsArt/")
        write(view, File(dir, "InsArt_" + System.currentTimeMillis() + ".png"))
    }

    /** Writes the cover to the app's cache, for a preview, and returns the file's path. */
    @JvmStatic
    fun saveCoverAndGetPath(context: Context, view: View): String {
        return write(view, File(context.cacheDir, "cover_preview.png"))
    }

    private fun write(view: View, file: File): String {
        file.parentFile!!.mkdirs()
        // A view not laid out yet has width or height 0, which createBitmap rejects; max(1, ...)
        // turns that into a 1 x 1 image.
        val bitmap = Bitmap.createBitmap(Math.max(1, view.width), Math.max(1, view.height), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
