package app.retrofit

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Always suspends before throwing e. The resume is dispatched on Dispatchers.Default and
 * intercepted, so the exception reaches the caller through its own dispatcher.
 */
suspend fun suspendAndThrow(e: Exception): Nothing = suspendCoroutineUninterceptedOrReturn { continuation ->

    Dispatchers.Default.dispatch(continuation.context, Runnable {

        // Resume with the exception from the dispatcher's thread
        continuation.intercepted().resumeWithException(e)

    })

    // Return COROUTINE_SUSPENDED instead of a real value because this function will always
    // throw.
    COROUTINE_SUSPENDED

}
