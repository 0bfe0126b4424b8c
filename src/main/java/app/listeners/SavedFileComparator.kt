/*
 * Orders files by last-modified time, newest first. Ties return 0, so a stable sort keeps their
 * order.
 */
package app.listeners

import java.io.File
import java.util.Comparator

object SavedFileComparator: Comparator<File> {
    override fun compare(file1: File, file2: File): Int {
        return when {
            file1.lastModified() > file2.lastModified() -> -1
            file1.lastModified() < file2.lastModified() -> +1
            else -> 0
        }
    }
}
