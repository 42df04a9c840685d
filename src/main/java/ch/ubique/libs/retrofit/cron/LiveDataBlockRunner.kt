package ch.ubique.libs.retrofit.cron

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the block of a [RetrofitLiveData] while it has active observers. Called on the main thread only, so its state
 * needs no locking.
 *
 * - [maybeRun] cancels a pending cancellation and starts the block unless it is running.
 * - [cancelWithDelay] stops the running block after the timeout if the LiveData is still inactive.
 * - [restart] stops the block and runs it again when active, otherwise it only marks the next run (forced, if asked).
 */
internal class LiveDataBlockRunner<T : Any>(
    private val liveData: RetrofitLiveDataImpl<T>,
    private val scope: CoroutineScope,
    private val block: suspend RetrofitLiveDataImpl<T>.(Boolean) -> Unit
) {

    private var runningJob: Job? = null
    private var cancellationJob: Job? = null
    private var pendingForced = false

    fun maybeRun() {
        cancellationJob?.cancel()
        cancellationJob = null
        if (runningJob != null) {
            return
        }
        val isForced = pendingForced
        pendingForced = false
        runningJob = scope.launch {
            liveData.block(isForced)
        }
    }

    fun cancelWithDelay(timeoutInMs: Long) {
        cancellationJob?.cancel()
        cancellationJob = scope.launch {
            delay(timeoutInMs)
            if (!liveData.hasActiveObservers()) {
                runningJob?.cancel()
                runningJob = null
            }
        }
    }

    fun restart(isForced: Boolean = false) {
        runningJob?.cancel()
        runningJob = null
        pendingForced = pendingForced || isForced
        if (liveData.hasActiveObservers()) {
            maybeRun()
        }
    }
}
