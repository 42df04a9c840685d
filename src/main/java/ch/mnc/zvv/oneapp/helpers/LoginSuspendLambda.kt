package ch.mnc.zvv.oneapp.helpers

internal suspend fun SwissPassLoginHelper.login(block: kotlinx.coroutines.CancellableContinuation<Any?>) {
    val response = swissPassLoginClient.value.requestLogin(ch.sbb.swisspass.ScopeList())
    getSpmHelper()
    SwissPassSession.logError(response)
    // Posted to the UI thread only after the response has been logged.
    activity.runOnUiThread(DispatchRunnable(this, response, block, 0))
}
