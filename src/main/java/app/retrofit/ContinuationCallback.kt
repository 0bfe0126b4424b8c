/*
 * Bridges Retrofit's Callback to a coroutine Continuation. onResponse resumes with the Response,
 * HTTP error codes included, and onFailure resumes by throwing the Throwable.
 */
package app.retrofit

import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.Continuation

 class ContinuationCallback<T> (private val continuation: Continuation<Response<T>>) :
    retrofit2.Callback<T> {
    override fun onResponse(
        call: Call<T>,
        response: Response<T>
    ) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(
        call: Call<T>,
        t: Throwable
    ) {
        continuation.resumeWith(Result.failure(t))
    }

}
