/*
 * Helpers for byte-range checks and for finding which segment holds a byte position.
 */
package util

import stream.SegmentedByteString

object Util {
    /** Throws unless `[offset, offset + count)` lies within `[0, size)`. */
    fun checkOffsetAndCount(size: Long, offset: Long, count: Long) {
        // offset or count is a bitwise OR, negative exactly when either is; size - offset < count
        // avoids overflowing offset + count. Example: size 10, offset 8, count 3 throws.
        if (offset or count < 0 || offset > size || size - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$count")
        }
    }

    fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) return false
        }
        return true
    }
}

object SegmentIndex {
    /** The index of the segment that holds byte `pos`: the first whose end offset is past it. */
    fun segment(byteString: SegmentedByteString, pos: Int): Int {
        // Needs directory sorted over its first segments.size entries. An exact hit on pos + 1 is
        // the answer; otherwise i.inv() turns -(insertion point) - 1 into the insertion point.
        // Example: entries 4, 10 and pos 4 search 5 and give 1.
        val i = byteString.directory.binarySearch(pos + 1, 0, byteString.segments.size)
        return if (i >= 0) i else i.inv()
    }
}
