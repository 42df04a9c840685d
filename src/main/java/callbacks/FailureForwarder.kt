package callbacks

import io.reactivex.rxjava3.functions.Consumer
import results.FailureCallback

/** Hands the failure to open a document (kind 21) on to the caller's callback. */
class FailureForwarder(
    private val kind: Int,
    private val documentId: String,
    private val callback: FailureCallback,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback.onFailure("Could not open the document $documentId", error)
    }
}
