/*
 * Wraps a byte array and answers size, bytes, range checks, digests and encodings from it, the
 * encodings by viewing the array as an Okio ByteString. Every method is open so a subclass can
 * hold its bytes elsewhere, which is why equals() and the ByteString form of rangeEquals() call
 * the other object's own methods.
 */
package stream

import java.security.MessageDigest
import okio.Buffer
import okio.ByteString.Companion.toByteString

/**
 * An immutable sequence of bytes, the base of [SegmentedByteString]: Okio's own ByteString can't
 * be extended from outside Okio. Encodings are Okio's.
 */
open class ByteString(@JvmField val data: ByteArray) {
    /** Cached [hashCode]; 0 means not computed yet. */
    @Transient
    internal var hash: Int = 0

    open fun base64(): String = data.toByteString().base64()

    /**
     * MessageDigest.getInstance throws NoSuchAlgorithmException for a name the platform doesn't
     * provide.
     */
    open fun digest(algorithm: String): ByteString =
        ByteString(MessageDigest.getInstance(algorithm).digest(data))

    open fun size(): Int = data.size

    open fun hex(): String = data.toByteString().hex()

    open fun toByteArray(): ByteArray = data.copyOf()

    open fun getByte(pos: Int): Byte = data[pos]

    open fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean =
        other.rangeEquals(otherOffset, data, offset, byteCount)

    /**
     * False, not an exception, when an offset is negative or a range runs past its array. Example:
     * size 4, offset 2, byteCount 3 fails as 2 > 4 - 3.
     */
    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount &&
            otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            util.Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount)

    open fun toAsciiLowercase(): ByteString =
        ByteString(data.toByteString().toAsciiLowercase().toByteArray())

    /** Writes `byteCount` bytes of this byte string, starting at `offset`, to [buffer]. */
    open fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        buffer.write(data, offset, byteCount)
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is ByteString && other.size() == data.size &&
            other.rangeEquals(0, data, 0, data.size)

    override fun hashCode(): Int {
        if (hash == 0) hash = data.contentHashCode()
        return hash
    }

    override fun toString(): String = "[size=${size()} hex=${hex()}]"

    companion object {
        @JvmField
        val EMPTY = ByteString(ByteArray(0))
    }
}
