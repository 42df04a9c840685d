/*
 * Ties a suspend loading block to the LiveData lifecycle through a LiveDataBlockRunner. Becoming
 * active asks the runner to maybe run the block, going inactive asks it to cancel after
 * timeoutInMs, and reload or forceReload restart it. Values from the block go through emit, which
 * moves to the main thread before setting them.
 */
package ch.ubique.libs.retrofit.cron

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

@Suppress("InjectDispatcher")
internal class RetrofitLiveDataImpl<T : Any>(
    context: CoroutineContext,
    private val timeoutInMs: Long,
    block: (suspend RetrofitLiveDataImpl<T>.(Boolean) -> Unit)
) :
    RetrofitLiveData<T>() {

    /**
     * Main.immediate is added last, so it replaces any dispatcher in context; setValue must run on
     * the main thread.
     */
    private val emissionContext = context + Dispatchers.Main.immediate

    /**
     * Here context comes after Main.immediate, so its dispatcher wins. The SupervisorJob, added
     * last, is a child of context's Job, so cancelling that Job cancels the runner.
     */
    private var blockRunner = LiveDataBlockRunner(
        this,
        CoroutineScope(
            Dispatchers.Main.immediate + context + SupervisorJob(context[Job])
        ),
        block
    )

    suspend fun emit(value: T) {
        // Suspends the caller until the value is set.
        withContext(emissionContext) {
            setValue(value)
        }
    }

    override fun reload() {
        blockRunner.restart()
    }

    override fun forceReload() {
        blockRunner.restart(isForced = true)
    }

    override fun onActive() {
        super.onActive()
        blockRunner.maybeRun()
    }

    override fun onInactive() {
        super.onInactive()
        // The delay keeps a short gap between observers from cancelling and restarting the load.
        blockRunner.cancelWithDelay(timeoutInMs)
    }
}
