@file:JvmName("ExtensionsKt")

package ch.mnc.zvv.oneapp.extensions

import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData as y0_2
import androidx.lifecycle.Observer as z0_2
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.business.map.StartupTaskAction
import di.getFromKoin as getInstance
import di.lazyInject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Resolved lazily, so the lookup only happens on first access.
 */
val businessService by lazyInject(BusinessConstants::class.java)

/**
 * A SupervisorJob lets one failing child coroutine leave its siblings and the scope itself
 * running.
 */
val appScope = CoroutineScope(SupervisorJob())

val lazyMapFactor6 = lazy(StartupTaskAction(6))
val lazyMapFactor7 = lazy(StartupTaskAction(7))
val lazyMapFactor8 = lazy(StartupTaskAction(8))
val lazyMapFactor9 = lazy(StartupTaskAction(9))

fun getDefaultContext(): CoroutineContext {
    // The cast throws ClassCastException if the lazy value is not a CoroutineContext.
    return lazyMapFactor7.value as CoroutineContext
}

fun getMainContext(): CoroutineContext {
    return lazyMapFactor8.value as CoroutineContext

}

fun CoroutineScope.launchWithProgress(
    progressBar: ProgressBar? = null,
    block: suspend CoroutineScope.() -> Unit,
    onFinish: (suspend () -> Unit)? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    onError: ((Throwable) -> Unit)? = null
) = this.launch(context, block = MinimumDurationLoading(progressBar, onFinish, block, onError))

/** The order flows' form: the block runs in the background and a failure goes to error. */
fun CoroutineScope.launchWithProgress(blockBg: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit) =
    launchWithProgress(block = blockBg, onError = error)

/** Runs block; cb is called when it is done, with null or with the failure. */
@JvmName("launchWithProgressThen")
fun CoroutineScope.launchWithProgress(block: suspend (CoroutineScope) -> Unit, cb: (Any?) -> Unit): Job =
    launch(block = block).apply { invokeOnCompletion(cb) }

/** Runs loader in scope; actionHandler is called when it is done, with null or with the failure. */
@JvmName("launchWithProgressIn")
fun launchWithProgress(scope: CoroutineScope, loader: suspend CoroutineScope.() -> Unit, actionHandler: (Any?) -> Unit): Job =
    scope.launchWithProgress(block = loader, cb = actionHandler)

suspend fun loadData(
    onFinish: (suspend () -> Unit)?,
    block: suspend CoroutineScope.() -> Unit
): Any? {
    val service = getInstance(null, BusinessConstants::class.java) as BusinessConstants
    // The block runs on the IO dispatcher, and the caller suspends until it completes.
    return withContext(Dispatchers.IO, PassSaveContinuation(onFinish, block, null))
}

/**
 * Runs request on the IO dispatcher and gives its value, or null when it fails. With retry, each
 * outcome is handed to it first, and the request runs again while retry answers true.
 */
@JvmName("loadDataOrNull")
suspend fun <T> loadData(request: suspend () -> T, retry: (suspend (Result<T>) -> Boolean)? = null): T? {
    while (true) {
        val result = withContext(Dispatchers.IO) { runCatching { request() } }
        result.exceptionOrNull()?.let { if (it is kotlinx.coroutines.CancellationException) throw it }
        if (retry != null && retry(result)) continue
        return result.getOrNull()
    }
}

fun <T> y0_2<T>.observeLiveData(lifecycleOwner: LifecycleOwner, action: z0_2<T>) {
    observe(
        lifecycleOwner,
        LiveDataObserver(
            action,
            this,
            1
        )
    )
}
