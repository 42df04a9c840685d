/*
 * Builds PaymentViewModel2 instances bound to one transaction request and a SavedStateHandle from
 * the owning fragment, with no default arguments.
 */
package ch.datatrans.payment

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Creates a [PaymentViewModel2] for a request with SavedStateHandle.
 */
internal class PaymentViewModelFactory(
    owner: PaymentFragment,
    private val request: TransactionModel
) :
    AbstractSavedStateViewModelFactory(
        owner,
        null
    ) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // A requested class that PaymentViewModel2 cannot be assigned to fails with
        // IllegalStateException, so the unchecked cast below holds.
        check(modelClass.isAssignableFrom(PaymentViewModel2::class.java))
        @Suppress("UNCHECKED_CAST")
        return PaymentViewModel2(request, handle) as T
    }
}
