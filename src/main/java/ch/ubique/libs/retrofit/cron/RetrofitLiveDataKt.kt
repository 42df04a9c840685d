/*
 * Builds a LiveData of RequestState that polls a Retrofit request. Each run emits Loading and then
 * makes one first request: no-cache when forced, otherwise only-if-cached with its HTTP or IO
 * failure ignored. It then repeats network requests, waiting between them as the response headers
 * or the defaults decide. Cancellation ends a run quietly, and any other exception emits an Error
 * whose retry forces a reload.
 */
package ch.ubique.libs.retrofit.cron

import ch.ubique.libs.okhttp.extensions.getBackoff
import ch.ubique.libs.okhttp.extensions.getExpiresDate
import ch.ubique.libs.okhttp.extensions.getNextRefreshDate
import ch.ubique.libs.okhttp.extensions.getServerDate
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response

@Suppress("MagicNumber")
fun <T : Any?> retrofitLiveData(
    context: CoroutineContext = Dispatchers.IO,
    defaultRefreshInterval: Long? = null,
    defaultRefreshBackoff: Long = 10000,
    cancellationTimeout: Long = 3000,
    request: suspend (cacheControl: String?) -> Response<T?>
): RetrofitLiveData<RequestState<T?>> {
    return RetrofitLiveDataImpl<RequestState<T?>>(
        context,
        cancellationTimeout
    ) { isForced ->
        try {
            // Emitted at every run start, so a reload replaces an earlier Result with Loading.
            emit(RequestState.Loading)
            var shouldContinue = true
            if (isForced) {
                shouldContinue = loadAndWait(
                    request = request,
                    cacheControl = "no-cache",
                    defaultRefreshInterval = defaultRefreshInterval,
                    defaultRefreshBackoff = defaultRefreshBackoff
                )
            } else {
                // First try to get value from cache
                try {
                    // With interval and backoff 0, a cached response without a refresh date waits
                    // 0 ms. The return value is ignored, so the network loop always follows.
                    loadAndWait(
                        request = request,
                        cacheControl = "only-if-cached",
                        defaultRefreshInterval = 0,
                        defaultRefreshBackoff = 0
                    )
                } catch (@Suppress("SwallowedException") e: HttpException) {
                    // Do nothing at this point
                } catch (@Suppress("SwallowedException") e: IOException) {
                }
            }
            // Stops only when a response has neither a refresh nor an Expires date and
            // defaultRefreshInterval is null.
            while (shouldContinue) {
                shouldContinue = loadAndWait(
                    request = request,
                    cacheControl = null,
                    defaultRefreshInterval = defaultRefreshInterval,
                    defaultRefreshBackoff = defaultRefreshBackoff
                )
            }
        } catch (e: CancellationException) {
            // do nothing
        } catch (e: Exception) {
            // An exception ends the loop with no automatic retry; the retry lambda forces a fresh
            // request.
            emit(RequestState.Error(throwable = e) {
                forceReload()
            })
        }
    }
}

@Suppress("MagicNumber")
private suspend fun <T : Any?> RetrofitLiveDataImpl<RequestState<T?>>.loadAndWait(
    request: suspend (cacheControl: String?) -> Response<T?>,
    cacheControl: String?,
    defaultRefreshInterval: Long?,
    defaultRefreshBackoff: Long
): Boolean {
    // cacheControl is null for ordinary network requests.
    val response = request.invoke(cacheControl)
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    // A null body is still emitted as a Result.
    emit(RequestState.Result(response.body()))

    // Treated as an absolute millisecond time, because now is subtracted from it below.
    var refreshInterval = response.raw().getNextRefreshDate()
    if (refreshInterval == null) {
        // fall back to Expires header
        refreshInterval = response.raw().getExpiresDate()
    }
    val noNetworkFallback = defaultRefreshBackoff

    // A negative backoff from the response is treated as 0

    var refreshBackoff =
        response.raw().getBackoff()?.let { if (it < 0) 0L else it } ?: noNetworkFallback

    val now = System.currentTimeMillis()

    // Subtracts the cached response's age from the backoff, with a missing server date meaning age
    // 0. Example: backoff 20 s and a server date 8 s old leave 12 s.
    if (cacheControl == "only-if-cached") {
        val serverDate = response.raw().getServerDate() ?: now
        refreshBackoff = max(0L, refreshBackoff - (now - serverDate))
    }

    val defaultInterval = defaultRefreshInterval
    // Waits for the larger of the time left and the backoff. Example: a date 3 s ahead with a 10 s
    // backoff waits 10 s, and a date already past also waits the backoff.
    if (refreshInterval != null) {
        refreshInterval = refreshInterval - now
        refreshInterval =
            if (refreshInterval < refreshBackoff) refreshBackoff else refreshInterval
    } else {
        // A null default here makes the method return false.
        refreshInterval = defaultInterval
    }

    if (refreshInterval != null) {
        // Cancelling the runner's scope throws a CancellationException here, which the builder
        // catches silently.
        delay(refreshInterval)
        return true
    }
    return false
}
