package ch.mnc.zvv.oneapp.helpers

internal suspend fun SwissPassLoginHelper.login(block: kotlinx.coroutines.CancellableContinuation<Any?>) {
    val response = swissPassLoginClient.value.requestLogin(ch.sbb.spc.n1_2())
    getSpmHelper()
    AuthClient.handleResponse(response)
    // Posted to the UI thread only after handleResponse has seen the response.
    activity.runOnUiThread(DispatchRunnable(this, response, block, 0))
}
