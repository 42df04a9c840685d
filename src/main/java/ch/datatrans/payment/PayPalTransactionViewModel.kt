/*
 * View model for the PayPal flow, built on BaseViewModel and also acting as its own tokenization
 * callback.
 */
package ch.datatrans.payment

import ch.datatrans.payment.exception.BackendException

class PayPalTransactionViewModel(
    transactionModel: TransactionModel
) : BaseViewModel(FlowType.PAY_PAL, transactionModel), TokenizationCallback {

    val successEvents = EventLiveData()

    val errorEvents = EventLiveData()

    override fun onSuccess() {
        // postValue lets success be reported from any thread; observers of the inherited events
        // receive null on the main thread.
        events.postValue(null)
    }

    override fun onEvent(name: String?, parameters: Map<String, Any>) {
    }

    override fun onError(e: BackendException) {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
