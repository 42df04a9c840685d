/*
 * Checks the order in which retrofitStateFlow asks its request lambda for data, by recording the
 * cache-control value of each call. The first attempt tries only-if-cached and then the network;
 * because both fail here, the flow emits an Error. Calling retry on that Error makes one more
 * call, with no-cache, and its success becomes a Result.
 */
package ch.ubique.libs.retrofit.cron

import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Under Robolectric, as kotlinx.coroutines looks for android.os.Build, which only the sandbox can load. */
@RunWith(RobolectricTestRunner::class)
class RetrofitStateFlowTest {

    @Test
    fun anErrorIsRetriedWithAFreshRequest() = runBlocking {
        val cacheControls = mutableListOf<String?>()
        val flow = retrofitStateFlow { cacheControl ->
            cacheControls += cacheControl
            when (cacheControl) {
                "only-if-cached" -> throw IOException("nothing cached")
                null -> Response.error(500, "down".toResponseBody())
                else -> Response.success("fresh")
            }
        }
        // The cached try throws and the plain call gets 500, so the flow stops at Error after
        // exactly two calls.
        val error = withTimeout(10_000) { flow.first { it is RequestState.Error } } as RequestState.Error
        assertEquals(listOf("only-if-cached", null), cacheControls)

        // The retry adds a single no-cache call, which succeeds.
        error.retry()
        val result = withTimeout(10_000) { flow.first { it is RequestState.Result<*> } }
        assertEquals(RequestState.Result("fresh"), result)
        assertEquals(listOf("only-if-cached", null, "no-cache"), cacheControls)
    }
}
