/*
 * Requests user info, stores it as the current user, and then passes the result and the
 * continuation to a DispatchRunnable on the UI thread.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation

suspend fun SwissPassLoginHelper.loadUserInfo(block: CancellableContinuation<Boolean>) {
    val apiError = swissPassLoginClient.value.requestUserInfo()

    businessService.value.currentUser = apiError.userInfo

    SwissPassSession.errorCodeToString(apiError)

    activity.runOnUiThread(DispatchRunnable(this, apiError, block, 2))
}
