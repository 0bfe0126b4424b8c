/*
 * Sorts files newest first: a greater lastModified value comes earlier, and ties compare equal.
 */
package app.listeners

import java.io.File

class EmojiFileDateComparator : Comparator<File> {
    override fun compare(lhs: File, rhs: File): Int {
        return if (lhs.lastModified() > rhs.lastModified()) -1 else if (lhs.lastModified() < rhs.lastModified()) 1 else 0
    }

    companion object {
        @JvmField
        val NEWEST_FIRST = EmojiFileDateComparator()
    }
}
