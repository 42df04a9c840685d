package app.call

import java.util.concurrent.TimeoutException

/**
 * Kind 0 waits for the page's ready signal and hands it, mapped by the handler, to the callback;
 * kind 1 runs when the wait timed out and reports that to the callback.
 */
class ReadyTask(
    private val client: RalderelClient,
    private val callback: ReadyCallback,
    private val handler: StateMapper,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            callback.onSuccess(handler.apply(client.readySubject.blockingFirst()))
        } else {
            callback.onError(TimeoutException("The page did not get ready in time"))
        }
    }
}
