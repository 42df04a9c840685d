/*
 * Ties a block runner to the subscriber count of a shared mutable state flow: the init coroutine
 * asks the runner to run when collectors appear and to cancel after cancellationTimeout once none
 * remain. emit writes to the same flow, and reload and forceReload route restarts through the
 * runner.
 */
package ch.ubique.libs.retrofit.cron

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class RetrofitStateFlowImpl<T : Any>(
    context: CoroutineContext,
    private val cancellationTimeout: Long,
    private val underlyingStateFlow: MutableStateFlow<T>,
    block: suspend (RetrofitStateFlowImpl<T>, Boolean) -> Unit
) : RetrofitStateFlow<T>(underlyingStateFlow)
{
    // Child scope of any job in the context, so that a failing block does not cancel the parent
    private val scope: CoroutineScope = CoroutineScope(context + SupervisorJob(context[Job]))

    /**
     * Declared before the init block, so it is already set when the collector below first uses it.
     */
    private val blockRunner = StateFlowBlockRunner(this, scope, block)

    /**
     * Gives Java callers the getter name hasActiveCollectors instead of getHasActiveCollectors.
     */
    @get:JvmName("hasActiveCollectors")
    var hasActiveCollectors = false
        private set

    init {
        scope.launch(Dispatchers.Synchrotron) {
            underlyingStateFlow.subscriptionCount
                .map { count -> count > 0 }
                .distinctUntilChanged()
                .collect { active ->
                    hasActiveCollectors = active
                    // distinctUntilChanged makes this fire only on transitions, so subscriber
                    // counts 0, 1, 2, 1, 0 yield only true and then false.
                    if (active) {
                        blockRunner.maybeRun()
                    } else {
                        blockRunner.cancelWithDelay(cancellationTimeout)
                    }
                }
        }
    }

    fun emit(value: T) {
        // StateFlow ignores a value equal to the current one, so emitting an equal value does not
        // notify collectors.
        underlyingStateFlow.value = value
    }

    override fun forceReload() {
        blockRunner.restart(true)
    }

    override fun reload() {
        blockRunner.restart()
    }
}
