package ch.datatrans.payment.api

import androidx.lifecycle.LifecycleOwner
import ch.datatrans.payment.TransactionResultBus

/**
 * One payment or alias registration, identified by the mobile token that the merchant's server
 * got from the payment server.
 */
class Transaction(val mobileToken: String) {
    val options = TransactionOptions()

    companion object {
        /**
         * Sends the outcome of the transactions to listener while owner is started.
         */
        @JvmStatic
        fun subscribe(owner: LifecycleOwner, listener: TransactionListener) {
            TransactionResultBus.observe(owner, listener)
        }
    }
}
