/*
 * Cancels the wrapped Retrofit call when invoked and ignores the Throwable.
 */
package app.retrofit

import retrofit2.Call

class CallCancelOnError(private val continuation: Call<*>) :
    Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        continuation.cancel()
    }

}
