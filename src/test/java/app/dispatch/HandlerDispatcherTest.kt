/*
 * Checks under Robolectric that a main-looper handler dispatcher names its immediate form
 * "main.immediate", needs no dispatch when already on that looper, and runs a launched coroutine
 * on the main looper.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HandlerDispatcherTest {
    @Test
    fun runsACoroutineOnTheMainLooper() {
        val dispatcher = HandlerDispatcher(Handler(Looper.getMainLooper()), "main", false)
        assertEquals("main.immediate", dispatcher.immediate.toString())
        assertFalse(dispatcher.immediate.isDispatchNeeded(dispatcher))
        var ranOn: Looper? = null
        GlobalScope.launch(mainDispatcher!!) { ranOn = Looper.myLooper() }
        // Nothing has run yet; the coroutine runs only once the paused main looper is idled.
        assertEquals(null, ranOn)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ranOn === Looper.getMainLooper())
    }
}
