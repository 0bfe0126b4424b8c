package app.retrofit

import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.Continuation

 /**
  * Resumes the coroutine once per Retrofit callback. Any HTTP response, error statuses included,
  * resumes as success; only call failures throw.
  */
 class ContinuationCallback (private val continuation: Continuation<Response<Any?>>) :
    retrofit2.Callback<Any?> {
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(
        call: Call<Any?>,
        t: Throwable
    ) {
        continuation.resumeWith(Result.failure(t))
    }

}
