/*
 * Adds the given payment method as a selectable entry at the top of a PaymentMethodsViewModel's
 * list once that view model has loaded its methods.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemMode
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemViewModel
import ch.mnc.zvv.oneapp.models.PaymentMethod

internal class PaymentMethodAdder(
    private val viewModel: PaymentMethodsViewModel,
    private val byjunoAboOnly: PaymentMethod,
) {
    suspend fun add() {
        // Suspends until paymentMethodsJob completes, so the entry is added to the loaded list.
        viewModel.paymentMethodsJob.await()
        // Inserted at index 0 so the new method is listed first, to be chosen like the others.
        viewModel.paymentMethods.add(
            0,
            PaymentMethodItemViewModel(
                viewModel.getApplication(),
                byjunoAboOnly,
                viewModel.paymentMethodsLiveData,
                isSelectable = true,
                mode = PaymentMethodItemMode.SELECTION,
                balanceInfo = null
            )
        )
        // Observers are notified after the insert, then refreshAllSelected runs with the new entry
        // in place.
        viewModel.paymentMethods.triggerObservationCallback()
        PaymentMethodsViewModel.refreshAllSelected(viewModel)
    }
}
