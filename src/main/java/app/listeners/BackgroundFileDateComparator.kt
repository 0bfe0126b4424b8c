/*
 * Sorts files newest first: a later last-modified time compares as smaller, and equal times
 * compare as 0.
 */
package app.listeners

import java.io.File

class BackgroundFileDateComparator : Comparator<File> {
    override fun compare(lhs: File, rhs: File): Int {
        return if (lhs.lastModified() > rhs.lastModified()) -1 else if (lhs.lastModified() < rhs.lastModified()) 1 else 0
    }

    companion object {
        @JvmField
        val NEWEST_FIRST = BackgroundFileDateComparator()
    }
}
