package app.call

import results.SuccessCallback

/**
 * Hands the client's result on to the caller's callback: kind 0 for an opened document, kind 1
 * for the opened conversation overview.
 */
class ResultCallback(
    private val client: RalderelClient,
    private val callback: SuccessCallback,
    private val kind: Int,
) : SuccessCallback {
    override fun onSuccess(result: Any?) {
        callback.onSuccess(result)
    }
}
