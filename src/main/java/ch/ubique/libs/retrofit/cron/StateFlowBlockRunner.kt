package ch.ubique.libs.retrofit.cron

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This is a wrapper around the block that is meant to be run within [RetrofitStateFlow]. Holds the running
 * bits, and allows cancel / restart operations to deal with life cycle scenarios.
 *
 * All state changes happen on the synchrotron dispatcher.
 *
 * - [maybeRun] cancels a pending cancellation. If [pendingForceFresh] is set, the running block is stopped and
 * started again, otherwise it returns directly when a block is already running.
 * - [cancelWithDelay] stops the running block after the timeout if no collectors are left.
 * - [restart] sets [pendingForceFresh] when there are no collectors, otherwise it stops the block and runs it again.
 */
internal class StateFlowBlockRunner<T : Any>(
    val stateFlow: RetrofitStateFlowImpl<T>,
    private val scope: CoroutineScope,
    private val block: suspend (RetrofitStateFlowImpl<T>, forceFresh: Boolean) -> Unit
) {

    private var runningJob: Job? = null
    private var cancellationJob: Job? = null

    val pendingForceFresh = AtomicBoolean(false)

    suspend fun stopRunner() = withContext(Dispatchers.Synchrotron) {
        runningJob?.cancel()
        runningJob = null
    }

    suspend fun cancelWithDelay(timeoutInMs: Long) = withContext(Dispatchers.Synchrotron) {
        // Only maybeRun clears cancellationJob, so a second cancelWithDelay without a maybeRun in
        // between throws.
        if (cancellationJob != null) {
            throw IllegalStateException("Cancel call cannot happen without a maybeRun")
        }
        cancellationJob = scope.launch(Dispatchers.Synchrotron) {
            delay(timeoutInMs)
            // Collectors may have come back during the delay; then the block keeps running.
            if (!stateFlow.hasActiveCollectors) {
                stopRunner()
            }
        }
    }

    suspend fun maybeRun(forceFresh: Boolean = false) = withContext(Dispatchers.Synchrotron) {
        // When cancelWithDelay and maybeRun are called concurrently, cancel the current job first
        cancellationJob?.cancel()
        cancellationJob = null

        // A pending force fresh means a restart came while nothing was collecting, so even a
        // running block is stopped and relaunched fresh.
        if (pendingForceFresh.get()) {
            stopRunner() // Stops the running block so it is started again with the pending force fresh
        } else if (runningJob != null) {
            return@withContext
        }
        runningJob = scope.launch {
            // getAndSet clears the flag as it is read, so a restart made without collectors forces
            // only the next run fresh; it is ORed with the caller's own forceFresh.
            block(stateFlow, forceFresh or pendingForceFresh.getAndSet(false))
        }
    }

    fun restart(forceFresh: Boolean = false) {
        scope.launch(Dispatchers.Synchrotron) {
            if (stateFlow.hasActiveCollectors) {
                stopRunner()
                maybeRun(forceFresh = forceFresh)
            } else {
                // Deferred: the next maybeRun consumes this flag.
                pendingForceFresh.set(true)
            }
        }
    }


}
