/*
 * Orders files newest first by last-modified time; equal times compare as 0, so stable sorts keep
 * their order.
 */
package app.listeners

import java.io.File

object FileDateComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return if (o1.lastModified() > o2.lastModified()) {
            -1
        } else if (o1.lastModified() < o2.lastModified()) {
            1
        } else {
            0
        }
    }
}
