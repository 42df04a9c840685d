/*
 * Builds the list adapter for the saved payment method screen, falls back to the parent's standard
 * method list when no saved-method items exist, and adds a footer action for choosing another
 * method. That action clears the saved selection on the view model's transaction model and resets
 * the registry's current model before storing this one in TransactionRegistry. It then either
 * continues with a single method or navigates to the full selection screen.
 */
package ch.datatrans.payment

import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.integration.R

/**
 * Handles selection of saved payment method.
 */
internal class SavedMethodSelectionFragment : PaymentSelectionFragment() {

    override val titleResId: Int = R.string.datatrans_sdk_saved_method_selection_title

    override val enabled: Boolean = true

    override fun createAdapter(): PaymentMethodAdapter {
        val modelState = viewModelState.value
        val context = requireContext()
        val savedMethod =
            modelState.createSavedMethodItems(
                context,
                viewModelState.value.transactionModel.savedPaymentMethods
            )

        if (savedMethod == null) {
            // No saved method is available, fallback to standard payment method selection
            return super.createAdapter()
        }

        val paymentMethods = TransactionRegistry.transactionModel.paymentMethods
        val selectOtherMethod: () -> Unit = { selectOtherPaymentMethod() }
        // No other method is offered when Half Fare Plus is the only payment method
        val footerProvider =
            if (paymentMethods.size == 1 && paymentMethods[0] == PaymentMethodType.HALF_FARE_PLUS) {
                // With Half Fare Plus as the only method the footer action is left out, so only
                // the saved method is offered.
                null
            } else {
                selectOtherMethod
            }

        return PaymentMethodAdapter(savedMethod).also {
            it.footerProvider = footerProvider
        }
    }

    private fun selectOtherPaymentMethod() {
        val transactionModel = viewModelState.value.transactionModel
        transactionModel.selectedSavedPaymentMethod = null
        transactionModel.useSavedPaymentMethod = false
        // singleOrNull selects a method only when exactly one is offered; with zero or several it
        // stays null.
        transactionModel.selectedPaymentMethod = transactionModel.paymentMethods.singleOrNull()

        val viewModel = selectionViewModel.value
        TransactionRegistry.transactionModel.reset()
        TransactionRegistry.transactionModel = transactionModel
        if (TransactionRegistry.transactionModel.selectedPaymentMethod != null) {
            viewModel.continueWithSelectedMethod()
            return
        }

        // The selection screen is needed unless there is one method or only credit cards
        val methods = TransactionRegistry.transactionModel.paymentMethods
        // Example: with two methods that are both credit cards the selection screen is skipped and
        // the first card is used.
        if (methods.size != 1 && methods.any { !it.isCreditCard() }) {
            viewModel.paymentMethodSelectionShown = true
            viewModel.navigation.postValue(Screen.PAYMENT_METHOD_SELECTION)
            return
        }

        // Reached with no methods or only credit cards; firstOrNull picks the first, or null when
        // the list is empty.
        TransactionRegistry.transactionModel.selectedPaymentMethod =
            TransactionRegistry.transactionModel.paymentMethods.firstOrNull()
        viewModel.continueWithSelectedMethod()
    }
}
