package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.DispatcherBridge as ScopedAction
import kotlinx.coroutines.withContext

/**
 * Runs [action] and hands its result to [onResult] on the main dispatcher.
 */
internal suspend fun <T> ScopedAction.runAction(action: suspend () -> T, onResult: (T) -> Unit) {
    // The action runs on the caller's context, and only onResult is moved to the main dispatcher.
    val result = action()
    withContext(dispatcherProvider.main) {
        onResult(result)
    }
}

/**
 * Runs [action] for [dispatcherBridge] and hands its value, or what it threw, to [onPostExecute].
 */
internal class ScopedActionRunner<T>(
    private val action: suspend () -> T,
    private val dispatcherBridge: ScopedAction,
    private val onPostExecute: (Outcome<T, Throwable>) -> Unit,
) {
    suspend fun run() {
        dispatcherBridge.runAction({ runCatching { action() }.mapFailure { it } }, onPostExecute)
    }
}
