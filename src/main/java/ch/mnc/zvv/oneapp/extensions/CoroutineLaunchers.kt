package ch.mnc.zvv.oneapp.extensions

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/** Runs block in the scope; onSuccess runs after it unless it failed. A failure is only logged. */
fun CoroutineScope.launchCatching(block: suspend CoroutineScope.() -> Unit, onSuccess: () -> Unit): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        return@launch
    }
    onSuccess()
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
