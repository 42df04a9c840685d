package ch.ubique.libs.retrofit.cron

import ch.ubique.libs.okhttp.extensions.getBackoff
import ch.ubique.libs.okhttp.extensions.getExpiresDate
import ch.ubique.libs.okhttp.extensions.getNextRefreshDate
import ch.ubique.libs.okhttp.extensions.getServerDate
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.HttpException
import retrofit2.Response

/**
 * All StateFlow members delegate to the wrapped flow; subclasses only add reloading.
 */
abstract class RetrofitStateFlow<T : Any> internal constructor(
    underlyingStateFlow: StateFlow<T?>
) : StateFlow<T?> by underlyingStateFlow {

    abstract fun reload()

    abstract fun forceReload()
}


/**
 * A single thread shared by every instance, created on first access.
 */
internal val Dispatchers.Synchrotron: ExecutorCoroutineDispatcher by lazy {
    Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}

private suspend fun <T> RetrofitStateFlowImpl<RequestState<T>>.loadAndWait(
    request: suspend (String?) -> Response<T>,
    cacheControl: String?,
    defaultRefreshInterval: Long?,
    defaultRefreshBackoff: Long
): Boolean {
    val response: Response<T> = request(cacheControl)
    // A non-2xx response becomes an HttpException. With "only-if-cached", a cache miss shows up
    // here or as an IOException, and the caller catches both.
    if (!response.isSuccessful) throw HttpException(response)
    // The body may be null and is emitted as it is.
    emit(RequestState.Result(response.body()))

    // Determine when the state should be reloaded again
    val nextRefreshDate: Long? = response.raw().getNextRefreshDate() ?: response.raw().getExpiresDate()

    // Get refresh backoff
    var refreshBackoff = response.raw().getBackoff()?.let { if (it < 0) 0L else it } ?: defaultRefreshBackoff
    val currentTime = System.currentTimeMillis()

    // If the state was loaded from cache, subtract the age of the cached response from the backoff
    if (cacheControl == "only-if-cached") {
        // This subtracts the cached response's age. For example, a backoff of 10000 with a server
        // date 4000 ms old leaves 6000. With no date, nothing is subtracted.
        refreshBackoff -= currentTime - (response.raw().getServerDate() ?: currentTime)
        if (refreshBackoff < 0) refreshBackoff = 0
    }

    // Wait until either next refresh date has been reached or backoff expired or until coroutine is cancelled
    val timeout: Long? = nextRefreshDate?.let { nextDate ->
        (nextDate - currentTime).takeIf { diff -> diff >= refreshBackoff } ?: refreshBackoff
    } ?: defaultRefreshInterval

    // Example with a backoff of 10000: a refresh date 30000 ms ahead waits 30000, and one 2000 ms
    // ahead or already past waits 10000. With no header dates, the wait is defaultRefreshInterval.
    timeout?.let { delay(it) }

    // False only when there is neither a header date nor a default interval, which stops the
    // reload loop after this load.
    return timeout != null
}

/**
 *  Creates a new [RetrofitStateFlow] using [request] to provide state updates
 *  for [RequestState] states.
 *
 *  The state provided by [RetrofitStateFlow] is initialized to
 *  [RequestState.Loading] and attempts to load cached content. If no cached
 *  response is available, [request] is immediately reissued. Once [request]
 *  returns, the new state is set to [RequestState.Result] irrespective of
 *  whether the response was loaded from the cache or from the network. If
 *  [request] throws an exception, the state is set to [RequestState.Error].
 *
 *  Upon entering the [RequestState.Error] state, RetrofitStateFlow does not
 *  automatically retry. It retries as soon as the method
 *  [RetrofitStateFlow.reload] is called, provided [request] is actually being
 *  collected. Otherwise, it retries as soon as the next collector starts
 *  collecting. Hence, the state automatically refreshes only when
 *  [RequestState.Result] is set.
 *
 *  [RetrofitStateFlow] attempts to load new content when any of the following
 *  cases become true:
 *  - Upon setting the [RequestState.Result] state and the response's
 *    `Expires` header date has been reached (your response must set this
 *    header!)
 *  - Upon setting the [RequestState.Result] state and the response's
 *    next refresh date has been reached (has precedence over `Expires`)
 *  - Upon setting the [RequestState.Result] state and
 *    [defaultRefreshInterval] milliseconds have passed
 *
 *  @param context The flow's [CoroutineContext]. If the coroutine context does
 *  not contain an element with the key [ContinuationInterceptor], a dispatcher
 *  defaulting to [Dispatchers.Default] is used. A [Job] in the coroutine
 *  context becomes the parent of the flow's jobs.
 *
 *  @param defaultRefreshInterval A non-negative time in milliseconds after
 *  which the state gets reloaded. To disable this time-based refresh, pass
 *  `null`.
 *
 *  @param defaultRefreshBackoff A non-negative time in milliseconds to wait
 *  before the state gets reloaded again. This backoff directly applies to
 *  content loaded from the cache. For content loaded from the network, it only
 *  applies if the next loaded content would appear any earlier than this
 *  backoff.
 *
 *  @param cancellationTimeout A backoff timeout in milliseconds after which
 *  the state refresh coroutine is cancelled, provided no one collects the flow
 *  anymore. By default, the backoff is set to 3000 milliseconds.
 *
 *  @param request A suspend function providing cache control in the specified
 *  `Cache-Control` HTTP header and returning the [Response]. If [request] was
 *  called with `"no-cache"`, any cached content must be discarded and your
 *  request defined in [request] should expect fresh content from the server.
 *
 *  @return a state flow of [RequestState] states.
 */
fun <T> retrofitStateFlow(
    context: CoroutineContext = Dispatchers.IO,
    defaultRefreshInterval: Long? = null,
    defaultRefreshBackoff: Long = 10000L,
    cancellationTimeout: Long = 3000L,
    request: suspend (String?) -> Response<T>
): RetrofitStateFlow<RequestState<T>> {
    return RetrofitStateFlowImpl(
        context,
        cancellationTimeout,
        MutableStateFlow<RequestState<T>>(RequestState.Loading)
    ) { impl, refresh ->
        try {
            // Loading is emitted on every run, including forced reloads, so any earlier Result is
            // replaced.
            impl.emit(RequestState.Loading)
            var loadAgain = if (refresh) {
                // "no-cache" skips the cache and goes to the server. The following wait uses the
                // normal interval and backoff.
                impl.loadAndWait(
                    request,
                    "no-cache",
                    defaultRefreshInterval,
                    defaultRefreshBackoff
                )
            } else {
                // Passing 0 and 0 makes the cache attempt return without waiting. Its result is
                // ignored, and a network load always follows.
                try {
                    impl.loadAndWait(
                        request,
                        "only-if-cached",
                        0,
                        0
                    )
                } catch (ignored: HttpException) {
                } catch (ignored: IOException) {
                    // No cache available, fallthrough
                }
                true
            }
            // The loop ends only on a false return, an exception or cancellation.
            while (loadAgain) {
                loadAgain = impl.loadAndWait(request, null, defaultRefreshInterval, defaultRefreshBackoff)
            }
        } catch (ignored: CancellationException) {
            // Nothing to do
        } catch (e: Exception) {
            // Cancellation is caught above, so stopping the flow never shows up as Error. The
            // retry lambda forces a reload.
            impl.emit(RequestState.Error(e) { impl.forceReload() })
        }
    }
}
