/*
 * Builds a payment transaction from the preorder's mobile token and subscribes a
 * PreorderTransactionListener for the activity. The listener carries the same view model, token,
 * response and onSuccess, so results come back into the purchase flow. It then sets the options
 * and launches the transaction.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.datatrans.payment.api.DCCShowMode
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.DATATRANS_SCHEME
import ch.mnc.zvv.oneapp.models.PreorderContractResponse

fun startTransaction(preorderResponse: PreorderContractResponse, activity: BaseActivity, viewModel: HalftaxPlusPurchaseViewModel, token: String?, onSuccess: () -> Unit) {
    val transaction = Transaction(preorderResponse.mobileToken)
    // The listener is subscribed before the transaction is started.
    Transaction.subscribe(activity, PreorderTransactionListener(activity, viewModel, token, preorderResponse, onSuccess))
    transaction.options.apply {
        isTesting = true
        appCallbackScheme = DATATRANS_SCHEME
        // Currency-conversion choice is never shown for saved cards.
        savedCardDCCShowMode = DCCShowMode.NEVER
    }
    TransactionRegistry.startTransaction(activity, transaction)
}
