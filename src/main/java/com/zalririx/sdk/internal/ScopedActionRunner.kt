package com.zalririx.sdk.internal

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
