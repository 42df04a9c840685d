package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The body of [loadData] with onFinish: runs the block, then onFinish. A failure goes to onError
 * when one is given, else it is thrown on.
 */
class PassSaveContinuation(
    private val onFinish: (suspend () -> Unit)?,
    private val block: suspend CoroutineScope.() -> Unit,
    private val onError: ((Throwable) -> Unit)?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            scope.block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError?.invoke(e) ?: throw e
        }
        onFinish?.invoke()
        return null
    }
}
