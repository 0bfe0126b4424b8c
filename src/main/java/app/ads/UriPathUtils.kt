/*
 * Reads the _data column for a URI through the content resolver. It returns the first row's value,
 * or null when the query gives no cursor or no rows.
 */
package app.ads

import android.content.Context
import android.database.Cursor
import android.net.Uri

object UriPathUtils {
    @JvmStatic
    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            // Closes the cursor even when the query or getColumnIndexOrThrow throws.
            cursor?.close()
        }
        return null
    }
}
