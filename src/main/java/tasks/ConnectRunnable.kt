// In the package that RalderelClient names.
package tasks

import app.call.RalderelClient
import app.call.ReadyCallback
import app.call.StateMapper
import results.SuccessCallback

/**
 * Runs on the main thread while the web view is active: waits for the page to get ready, then
 * tells the callback; a page that does not get ready disconnects the client.
 */
class ConnectRunnable(
    private val client: RalderelClient,
    private val callback: SuccessCallback?,
    private val handler: StateMapper,
) : Runnable {
    override fun run() {
        client.waitForReady(
            object : ReadyCallback {
                override fun onSuccess(result: Any?) {
                    callback?.onSuccess(result)
                }

                override fun onError(error: Throwable) {
                    client.disconnect(callback)
                }
            },
            handler,
        )
    }
}
