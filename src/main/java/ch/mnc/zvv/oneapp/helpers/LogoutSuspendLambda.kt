package ch.mnc.zvv.oneapp.helpers

internal suspend fun SwissPassLoginHelper.logout(block: kotlinx.coroutines.CancellableContinuation<Any?>) {
    val response = swissPassLoginClient.value.requestLogout()
    getSpmHelper()
    SwissPassSession.logError(response)
    // Same order as login: the log first, then the UI-thread post.
    activity.runOnUiThread(androidx.work.impl.utils.i_2(4, this, block))
}
