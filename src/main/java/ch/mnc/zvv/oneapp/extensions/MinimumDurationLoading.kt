package ch.mnc.zvv.oneapp.extensions

import android.os.SystemClock
import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The body of [launchWithProgress]: shows the progress bar, runs the block and hides the bar again,
 * not before it stood for [MIN_DURATION_MS]; then onFinish runs. A failure goes to onError when
 * one is given, else it is thrown on.
 */
class MinimumDurationLoading(
    private val progressBar: ProgressBar?,
    private val onFinish: (suspend () -> Unit)?,
    private val block: suspend CoroutineScope.() -> Unit,
    private val onError: ((Throwable) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val start = SystemClock.elapsedRealtime()
        progressBar?.visibility = View.VISIBLE
        try {
            scope.block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError?.invoke(e) ?: throw e
        } finally {
            progressBar?.let {
                val shown = SystemClock.elapsedRealtime() - start
                try {
                    if (shown < MIN_DURATION_MS) delay(MIN_DURATION_MS - shown)
                } finally {
                    it.visibility = View.GONE
                }
            }
        }
        onFinish?.invoke()
    }

    companion object {
        const val MIN_DURATION_MS = 500L
    }
}
