package ch.mnc.zvv.oneapp.extensions

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Runs block; a failure is only logged. True when it did not fail. */
private suspend fun CoroutineScope.runLogged(block: suspend CoroutineScope.() -> Unit): Boolean =
    try {
        block()
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

/** Runs block in the scope; onSuccess runs after it unless it failed. A failure is only logged. */
fun CoroutineScope.launchCatching(block: suspend CoroutineScope.() -> Unit, onSuccess: () -> Unit): Job = launch {
    if (runLogged(block)) onSuccess()
}

/** Runs block in the scope; a failure goes to onError instead of the scope. */
fun CoroutineScope.launchWithErrorHandling(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Any?): Job =
    launchWithProgress(block = block, onError = { onError(it) })

/**
 * Gives a function that runs action with its last argument once no further call came for waitMs;
 * each call cancels the one waiting before it.
 */
fun <T> debounce(waitMs: Long, coroutineContext: CoroutineContext = getMainContext(), action: (T) -> Unit): (T) -> Unit {
    var waiting: Job? = null
    return { argument: T ->
        waiting?.cancel()
        waiting = appScope.launch(coroutineContext) {
            delay(waitMs)
            action(argument)
        }
    }
}

/** The scope of work that outlives the screens and runs off the main thread. */
val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** A background context whose failures are only logged. */
fun backgroundErrorHandler(): CoroutineContext = Dispatchers.IO + logErrorHandler()

/**
 * Runs block in the given context; onComplete runs after it, also when it failed. A failure is
 * only logged.
 */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit, onComplete: () -> Unit, context: CoroutineContext = EmptyCoroutineContext): Job =
    launch(context) {
        runLogged(block)
        withContext(getMainContext()) { onComplete() }
    }
