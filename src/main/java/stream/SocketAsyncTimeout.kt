package stream

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger
import okio.AsyncTimeout

/** A timeout that closes a socket when it times out. */
class SocketAsyncTimeout(
  val socket: Socket
) : AsyncTimeout() {
  val logger: Logger = Logger.getLogger("okio.Okio")

  override fun newTimeoutException(cause: IOException?): IOException {
    // Reports the timeout as a SocketTimeoutException, keeping the original cause when one is
    // given.
    val ioe = SocketTimeoutException("timeout")
    if (cause != null) {
      ioe.initCause(cause)
    }
    return ioe
  }

  /**
   * Closing the socket unblocks any thread waiting on it. Close failures are logged. An
   * AssertionError is rethrown unless it is the Android getsockname error.
   */
  override fun timedOut() {
    try {
      socket.close()
    } catch (e: Exception) {
      logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
    } catch (e: AssertionError) {
      if (e.isAndroidGetsocknameError) {
        logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
      } else {
        throw e
      }
    }
  }
}

/** Android reports a socket closed under a thread in getsockname as this AssertionError. */
private val AssertionError.isAndroidGetsocknameError: Boolean
  get() = cause != null && message?.contains("getsockname failed") ?: false
