/*
 * Adapts a Single observer to two callbacks: a success value goes to the SuccessCallback, a
 * failure to the Consumer.
 */
package documents

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import results.SuccessCallback

/** Hands a document's result to onSuccess, or its failure to onError. */
class ResultObserver(
    private val onSuccess: SuccessCallback,
    private val onError: Consumer<Throwable>,
) : SingleObserver<Any> {
    /**
     * The Disposable is dropped, so this observer cannot cancel its subscription.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(value: Any) {
        onSuccess.onSuccess(value)
    }

    override fun onError(e: Throwable) {
        onError.accept(e)
    }
}
