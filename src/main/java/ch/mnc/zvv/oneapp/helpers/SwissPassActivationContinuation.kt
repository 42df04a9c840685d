/*
 * Requests SwissPass mobile activation from the client and hands the returned error info to
 * SwissPassSession.logError. That info and the continuation then go to onActivationResult on the
 * UI thread.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation

internal suspend fun SwissPassLoginHelper.requestActivation(continuation: CancellableContinuation<Boolean>) {
    val errorInfo = swissPassMobileClient.value.requestSwissPassMobileActivation()
    SwissPassSession.logError(errorInfo)
    // The result is handled on the UI thread
    activity.runOnUiThread {
        onActivationResult(errorInfo, continuation)
    }
}
