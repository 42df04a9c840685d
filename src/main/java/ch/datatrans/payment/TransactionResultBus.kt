/*
 * Process-wide relay that hands one transaction outcome to a TransactionListener: success, error
 * and cancel each sit in their own LiveData, and observe binds all three to a lifecycle owner.
 * Each delivered outcome triggers reset, which posts cleared values so the same result is not
 * delivered again. The state is shared by every caller of this object.
 */
package ch.datatrans.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.exception.TransactionException

object TransactionResultBus {
    val successLiveData = MutableLiveData<TransactionSuccess>()
    val errorLiveData = MutableLiveData<TransactionException>()
    val cancelLiveData = MutableLiveData(false)
    var isRunning = false
    private var pendingMessage = ""

    /**
     * Marks the bus running and registers three observers; distinctUntilChanged drops repeated
     * values, so each cleared null or false from reset is seen once.
     */
    fun observe(owner: LifecycleOwner, listener: TransactionListener) {
        isRunning = true
        successLiveData.distinctUntilChanged().observe(owner) { success ->
            notifySuccess(listener, success)
        }
        errorLiveData.distinctUntilChanged().observe(owner) { exception ->
            notifyError(listener, exception)
        }
        cancelLiveData.distinctUntilChanged().observe(owner) { cancelled ->
            notifyCancel(listener, cancelled)
        }
    }

    private fun notifySuccess(listener: TransactionListener, success: TransactionSuccess?) {
        // Null is the cleared state left by reset and is skipped.
        success?.let {
            listener.onTransactionSuccess(it)
            reset()
        }
    }

    private fun notifyError(listener: TransactionListener, exception: TransactionException?) {
        exception?.let {
            listener.onTransactionError(it)
            reset()
        }
    }

    private fun notifyCancel(listener: TransactionListener, cancelled: Boolean) {
        if (cancelled) {
            listener.onTransactionCancel(pendingMessage)
            reset()
        }
    }

    private fun reset() {
        // postValue defers these clears to the main thread, so they apply after the current
        // listener call returns.
        successLiveData.postValue(null)
        errorLiveData.postValue(null)
        cancelLiveData.postValue(false)
        pendingMessage = ""
    }
}
