package ch.datatrans.payment.api

import androidx.lifecycle.LifecycleOwner
import ch.datatrans.payment.TransactionResultBus
import ch.datatrans.payment.exception.TransactionException
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * One payment or alias registration, identified by the mobile token that the merchant's server
 * got from the payment server.
 */
class Transaction(val mobileToken: String) {
    val options = TransactionOptions()

    companion object {
        private val lastListeners = WeakHashMap<LifecycleOwner, WeakReference<TransactionListener>>()

        /**
         * Sends the outcome of the transactions to listener while owner is started, until owner
         * subscribes another listener for the transaction it starts next.
         */
        @JvmStatic
        fun subscribe(owner: LifecycleOwner, listener: TransactionListener) {
            lastListeners[owner] = WeakReference(listener)
            fun isLast() = lastListeners[owner]?.get() === listener
            TransactionResultBus.observe(owner, object : TransactionListener {
                override fun onTransactionSuccess(result: TransactionSuccess) { if (isLast()) listener.onTransactionSuccess(result) }
                override fun onTransactionError(exception: TransactionException) { if (isLast()) listener.onTransactionError(exception) }
                override fun onTransactionCancel(mobileToken: String?) { if (isLast()) listener.onTransactionCancel(mobileToken) }
            })
        }
    }
}
