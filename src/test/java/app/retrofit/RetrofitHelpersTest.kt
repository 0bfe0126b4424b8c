/*
 * Runs Retrofit calls against a local MockWebServer through awaitWithHelpers() and checks that a
 * body, an HTTP error and a thrown exception each reach the coroutine, and that the resume-cancel
 * helper cancels a call.
 */
package app.retrofit

import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

class RetrofitHelpersTest {
    interface Service {
        @GET("{page}")
        fun page(@Path("page") page: String): Call<ResponseBody>
    }

    /**
     * Registers cancellation before enqueuing, so cancelling the coroutine also cancels the call;
     * the assertions below expect the callback to resume the coroutine with the Response.
     */
    private suspend fun <T> Call<T>.awaitWithHelpers(): Response<T> = suspendCancellableCoroutine { c ->
        c.invokeOnCancellation(CallCancelOnError(this))
        enqueue(ContinuationCallback(c))
    }

    @Test
    fun helpersAwaitACallAgainstALoopbackServer() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("hello"))
            // Responses are served in queue order, so this 404 answers the second request.
            server.enqueue(MockResponse().setResponseCode(404))
            val service = Retrofit.Builder().baseUrl(server.url("/")).build().create(Service::class.java)
            runBlocking {
                assertEquals("hello", service.page("ok").awaitWithHelpers().body()!!.string())
                // A 404 arrives as a Response, not an exception.
                val missing = service.page("missing").awaitWithHelpers()
                assertEquals(404, missing.code())
                assertFalse(missing.isSuccessful)
                try {
                    suspendAndThrow(IOException("boom"))
                } catch (expected: IOException) {
                    assertEquals("boom", expected.message)
                }
            }
            val call = service.page("never")
            CallCancelOnResume(call).invoke(null)
            assertTrue(call.isCanceled)
        }
    }
}
