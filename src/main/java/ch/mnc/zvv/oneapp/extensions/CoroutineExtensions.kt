package ch.mnc.zvv.oneapp.extensions

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The coroutine helpers under the names that their callers give them: the app scope, the logging
 * exception handler and the launches that hand a failure on instead of throwing it.
 */
object CoroutineExtensions {

    @JvmStatic
    val appScope: CoroutineScope get() = ch.mnc.zvv.oneapp.extensions.appScope

    @JvmStatic
    fun exceptionHandler(): CoroutineContext = logErrorHandler()

    /**
     * Runs block in scope (in context when one is given); a failure goes to onError, or is logged
     * without one, and onFinally runs after either. mask marks the arguments left at their default.
     */
    @JvmStatic
    fun launchSafely(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)?,
        onFinally: (() -> Unit)?,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError?.invoke(e) ?: Timber.e(e)
        } finally {
            onFinally?.invoke()
        }
    }

    /** The same launch as [launchSafely]. */
    @JvmStatic
    fun launchCatching(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)?, onFinally: (() -> Unit)?, mask: Int): Job =
        launchSafely(scope, context, block, onError, onFinally, mask)
}
