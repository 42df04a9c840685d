/*
 * Requests SwissPass mobile deactivation from the client and hands the returned error info to
 * SwissPassSession.logError. That info and the continuation then go to onDeactivationResult on the
 * UI thread.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation

internal suspend fun SwissPassLoginHelper.requestDeactivation(continuation: CancellableContinuation<Boolean>) {
    val errorInfo = swissPassMobileClient.value.requestSwissPassMobileDeactivation()
    SwissPassSession.logError(errorInfo)

    // The result is handled on the UI thread
    activity.runOnUiThread {
        onDeactivationResult(errorInfo, continuation)
    }
}
