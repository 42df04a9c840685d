/*
 * Deletes all stored payment methods, then calls checkNoItems(false) on the settings view model.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

class ProfileRefreshContinuation(private val viewModel: SettingsViewModel2) {
    suspend fun run() {
        // The cast throws ClassCastException unless changeListener is a
        // PaymentMethodRepositoryImpl.
        val paymentMethodRepository =
            viewModel.changeListener as PaymentMethodRepositoryImpl
        paymentMethodRepository.deleteAllPaymentMethods()
        viewModel.checkNoItems(false)
    }
}
