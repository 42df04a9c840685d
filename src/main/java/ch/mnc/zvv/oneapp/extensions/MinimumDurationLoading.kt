package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Will show an [loader] for at least 500 ms when [action] takes less
 * (this avoids casuing the loader to appear and immediate disappear).
 * Supports a [completion] handler that receives the result from [action].
 */
fun <T : Any> CoroutineScope.minimumDurationLoading(loader: android.view.View?, completion: ((T) -> Unit)?, action: suspend CoroutineScope.() -> T): Job = launch {
    loader?.visibility = android.view.View.VISIBLE

    val result: T
    val t1 = System.currentTimeMillis()
    // If action throws, the loader stays visible and completion is never called.
    result = action()
    val t2 = System.currentTimeMillis()

    val diff = t2 - t1

    // For example, a 180 ms action waits another 320 ms, and 500 ms or more adds no wait.
    if (diff < 500L) kotlinx.coroutines.delay(500L - diff)

    loader?.visibility = android.view.View.GONE

    completion?.invoke(result)
}
