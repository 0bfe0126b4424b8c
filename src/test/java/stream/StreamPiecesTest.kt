/*
 * Tests two classes of the stream package. SocketAsyncTimeout must close a socket whose peer sends
 * nothing. SegmentedByteString must read, compare, hash and write like a flat ByteString of the
 * same bytes.
 */
package stream

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okio.Buffer
import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class StreamPiecesTest {
    @Test
    fun socketAsyncTimeoutClosesASilentSocket() {
        // Port 0 on loopback lets the system pick a free port; the backlog of 1 is enough for the
        // single client.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val client = Socket(server.inetAddress, server.localPort)
            server.accept().use {
                val timeout = SocketAsyncTimeout(client)
                // The accepted side never writes, so the read must end after 200 ms with
                // SocketTimeoutException("timeout") and the client closed.
                timeout.timeout(200, TimeUnit.MILLISECONDS)
                try {
                    timeout.source(client.getInputStream().source()).buffer().readByte()
                    fail("a silent socket was read")
                } catch (expected: SocketTimeoutException) {
                    assertEquals("timeout", expected.message)
                }
                assertTrue(client.isClosed)
            }
        }
    }

    @Test
    fun segmentedByteStringReadsComparesAndWritesPartOfItself() {
        // "abcdefgh" in two slices: "abc" at 2 of the first array, "defgh" at 0 of the second.
        val segments = arrayOf("xxabc".toByteArray(), "defgh".toByteArray())
        // The directory holds the segments' cumulative end offsets, 3 and 8, then their start
        // positions in each array, 2 and 0.
        val s = SegmentedByteString(segments, intArrayOf(3, 8, 2, 0))
        val plain = ByteString("abcdefgh".toByteArray())
        assertEquals(8, s.size())
        // Index 4 is at least 3, so it falls in the second segment, at 4 - 3 + 0 = 1 of "defgh",
        // which is 'e'.
        assertEquals('e'.code.toByte(), s.getByte(4))
        assertArrayEquals("abcdefgh".toByteArray(), s.toByteArray())
        assertEquals(plain, s)
        assertEquals(s, plain)
        // Equality and hashCode must hold both ways with the flat string, so either can be used as
        // a key for the other.
        assertEquals(plain.hashCode(), s.hashCode())
        assertEquals("abcdefgh".toByteArray().toByteString().sha256().hex(), s.digest("SHA-256").hex())
        // Offset 2 spans the boundary, with 'c' from the first array and "def" from the second.
        assertTrue(s.rangeEquals(2, "cdef".toByteArray(), 0, 4))
        assertFalse(s.rangeEquals(2, "cdeX".toByteArray(), 0, 4))
        val buffer = Buffer()
        // Writing 5 bytes from offset 1 also crosses the boundary: "bc", then "def".
        s.write(buffer, 1, 5)
        assertEquals(5, buffer.size)
        assertEquals("bcdef", buffer.readUtf8())
    }
}
