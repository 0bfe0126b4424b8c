package app.covers

import java.io.File

/** Orders files by last-modified time, newest first. */
object LastModifiedComparator : Comparator<File> {
    /**
     * Returns -1 when o1 is newer, so newer files sort first. Equal times give 0.
     */
    override fun compare(o1: File, o2: File): Int {
        when {
            o1.lastModified() > o2.lastModified() -> return -1
            o1.lastModified() < o2.lastModified() -> return 1
        }
        return 0
    }
}
