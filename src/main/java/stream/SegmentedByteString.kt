/*
 * Holds a byte string split across several arrays without joining them, and answers size, byte
 * lookup, equality, hashing, digests and buffer writes by walking the segments. Each walk maps a
 * position to a segment index, the segment's offset in the string (the previous directory entry,
 * or 0 for the first) and its start inside its array (the matching entry in the directory's second
 * half).
 */
package stream

import util.SegmentIndex
import util.Util
import java.security.MessageDigest
import okio.Buffer

class SegmentedByteString(
    @JvmField @Transient val segments: Array<ByteArray>,
    /**
     * First half: the end offset of each segment within this byte string.
     * Second half: the start position of each segment within its array.
     */
    @JvmField @Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    override fun base64() = toByteString().base64()

    override fun digest(algorithm: String): ByteString {
        val digest = MessageDigest.getInstance(algorithm)

        var s = 0
        for (i in 0 until segments.size) {
            // Each segment adds directory[i] minus the previous end offset bytes from its start
            // position, so the digest sees the bytes in order without a joined copy.
            val segmentPos = directory[segments.size + i]
            val nextSegmentOffset = directory[i]

            digest.update(segments[i], segmentPos, nextSegmentOffset - s)
            s = nextSegmentOffset
        }

        return ByteString(digest.digest())
    }

    /**
     * The last end offset is the total length: for segments of 3 and 5 bytes the directory begins
     * 3, 8, so size() is 8.
     */
    override fun size() = directory[segments.size - 1]

    override fun hex(): String = toByteString().hex()

    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            // Any ByteString with the same size and bytes is equal, whether it is segmented or
            // not.
            other is ByteString -> other.size() == size() && rangeEquals(0, other, 0, size())
            else -> false
        }
    }

    /**
     * Builds a fresh joined array on every call.
     */
    override fun toByteArray(): ByteArray = internalArray()

    override fun getByte(pos: Int): Byte {
        Util.checkOffsetAndCount((directory[segments.size - 1]).toLong(), pos.toLong(), 1)
        val segment = SegmentIndex.segment(this, pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        // With segments of 3 and 5 bytes, pos 4 lies in segment 1, whose offset is 3, so the byte
        // read is segments[1] at 1 plus that segment's start position.
        return segments[segment][pos - segmentOffset + segmentPos]
    }

    override fun hashCode(): Int {
        val result = hash
        // Zero means not yet computed; the loop gives the same value as java.util.Arrays.hashCode
        // over the joined bytes and stores it in hash.
        if (result != 0) return result

        var s = 0
        var hposCode = 1
        for (i in segments.indices) {
            val segmentPos = directory[segments.size + i]
            val nextSegmentOffset = directory[i]

            val segment = segments[i]
            val limit = segmentPos + (nextSegmentOffset - s)
            var j = segmentPos
            while (j < limit) {
                hposCode = 31 * hposCode + segment[j]
                j++
            }

            s = nextSegmentOffset
        }
        hash = hposCode
        return hposCode
    }

    override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
        // A range that starts before 0 or runs past the end counts as unequal rather than raising
        // an error.
        if (offset < 0 || offset > size() - byteCount) return false

        // Go segment-by-segment through this. On each call to rangeEquals() the byteCount is
        // shrinking and the offset is advancing.
        var thisOffset = offset
        var otherOffset = otherOffset
        var byteCount = byteCount
        val endIndex = offset + byteCount
        var segmentIndex = SegmentIndex.segment(this, offset)
        while (byteCount > 0) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]

            // Each step stops at the end of the range or of the current segment: with segments of
            // 3 and 5, offset 2 and byteCount 4, the steps are 1 byte in segment 0, then 3 in
            // segment 1.
            val stepSize = minOf(endIndex, segmentOffset + segmentSize) - thisOffset
            // The roles flip here: the other string compares its own range against this segment's
            // slice.
            if (!other.rangeEquals(otherOffset,
                    segments[segmentIndex],
                    segmentPos + (thisOffset - segmentOffset),
                    stepSize)
            ) {
                return false
            }

            otherOffset += stepSize
            thisOffset += stepSize
            byteCount -= stepSize
            segmentIndex++
        }

        return true
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        if (offset < 0 || offset > size() - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount) {
            return false
        }

        // Go segment-by-segment through this. On each call to rangeEquals() the byteCount is
        // shrinking and the offset is advancing.
        var thisOffset = offset
        var otherOffset = otherOffset
        var byteCount = byteCount
        val endIndex = offset + byteCount
        var segmentIndex = SegmentIndex.segment(this, offset)
        while (byteCount > 0) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]

            val stepSize = minOf(endIndex, segmentOffset + segmentSize) - thisOffset
            if (!Util.arrayRangeEquals(segments[segmentIndex],
                    segmentPos + (thisOffset - segmentOffset),
                    other,
                    otherOffset,
                    stepSize)
            ) {
                return false
            }

            otherOffset += stepSize
            thisOffset += stepSize
            byteCount -= stepSize
            segmentIndex++
        }

        return true
    }

    override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()

    /** Writes `byteCount` bytes of this byte string, starting at `offset`, to [buffer]. */
    override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        val endIndex = offset + byteCount
        // The walk starts at the segment holding offset and moves to the next one after each
        // slice.
        var segmentIndex = SegmentIndex.segment(this, offset)
        var s = offset
        while (s < endIndex) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]

            val stepSize = Math.min(endIndex, segmentOffset + segmentSize) - s
            val segmentStart = segmentPos + (s - segmentOffset)
            // Okio's Buffer keeps its segments to itself, so the slice is copied in; the buffer
            // grows by stepSize, byteCount in all.
            buffer.write(segments[segmentIndex], segmentStart, stepSize)

            s += stepSize
            segmentIndex++
        }
    }

    /**
     * Copies each segment's slice to where the previous one ended, filling result from 0 to
     * size().
     */
    fun internalArray(): ByteArray {
        val result = ByteArray(size())

        var s = 0
        for (i in segments.indices) {
            val segmentPos = directory[segments.size + i]
            val nextSegmentOffset = directory[i]

            val size = nextSegmentOffset - s
            segments[i].copyInto(result, s, segmentPos, segmentPos + size)

            s = nextSegmentOffset
        }

        return result
    }

    /**
     * Joins the segments into a plain ByteString, which base64, hex, toAsciiLowercase and toString
     * then work on.
     */
    fun toByteString() = ByteString(internalArray())

    override fun toString(): String = toByteString().toString()
}
