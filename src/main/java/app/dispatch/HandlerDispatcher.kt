/*
 * Runs coroutine blocks by posting them to an Android Handler's message queue. Posting is skipped
 * only for the immediate variant when the caller is already on the handler's looper thread.
 * Equality and hash follow handler identity alone, so a dispatcher and its immediate variant
 * compare equal.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper

import kotlinx.coroutines.InternalCoroutinesApi

import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
class HandlerDispatcher(
        private val handler: Handler,
        private val name: String?,
        private val isImmediate: Boolean) : AbstractDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !isImmediate || Looper.myLooper() != handler.looper
    }

    @Volatile
    private var _immediate: HandlerDispatcher? = if (isImmediate) this else null

    /**
     * An immediate instance returns itself; a non-immediate one builds its immediate twin on the
     * same handler and name at construction.
     */
    override val immediate: HandlerDispatcher = _immediate ?: HandlerDispatcher(handler, name, true).also { _immediate = it }

    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun toString(): String = toStringInternalImpl() ?: buildString {
        val str = name ?: handler.toString()
        append(if (isImmediate) "$str.immediate" else "$str")
    }
}
