/*
 * Starts a payment for a preorder. The saved settings are read, and the payment-method repository
 * is refreshed if it has expired. When BYPASS_DATATRANS is set, completed() runs at once.
 * Otherwise a transaction is built, a listener is subscribed, and the transaction is started. The
 * progress indicator is dismissed in either case.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.datatrans.payment.api.DCCShowMode
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.PaymentHelper
import ch.mnc.zvv.oneapp.helpers.PaymentTransactionListener2
import ch.mnc.zvv.oneapp.models.BYPASS_DATATRANS
import ch.mnc.zvv.oneapp.models.DATATRANS_SCHEME
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import org.koin.android.ext.android.get

suspend fun BaseActivity.payUsingPreorderCoroutine(
    preorderResponse: PreorderResponse,
    saleFunnel: String,
    totalCost: Int,
    completed: () -> Unit
) {
    val settingsRepository = get<SettingsRepository>()

    val settings = settingsRepository.getSettings()

    val changeListener = get<ChangeListener>()
    (changeListener as PaymentMethodRepositoryImpl).refreshIfExpired()

    // The mobile token is used for the payment
    val mobileToken = preorderResponse.mobileToken
    var transaction: Transaction
    val transactionUid = preorderResponse.transactionUid
    val transactionAccessToken = preorderResponse.transactionAccessToken
    val leistungIds = preorderResponse.leistungIds
    // Throws when the settings or their URLs are null, and this happens before the bypass check,
    // so the bypass path also needs settings.
    val mapUrls = settings?.urls!!

    if (BYPASS_DATATRANS) {
        completed()
    } else {
        // A pending preorder uses the "error" token instead of the mobile token. The flag is
        // cleared, so only the next call takes this branch.
        transaction = if (PaymentHelper.pendingPreorder) {
            PaymentHelper.pendingPreorder = false
            Transaction("error")
        } else {
            Transaction(mobileToken)
        }
        transaction.options.googlePayConfig = PaymentHelper.googlePayConfig

        // The listener is subscribed before the transaction starts and receives the completed
        // callback to run on success.
        Transaction.subscribe(
            this,
            PaymentTransactionListener2(
                this,
                leistungIds,
                mapUrls,
                totalCost,
                saleFunnel,
                completed
            )
        )
        transaction.options.isTesting = true
        transaction.options.appCallbackScheme = DATATRANS_SCHEME
        transaction.options.savedCardDCCShowMode = DCCShowMode.NEVER
        TransactionRegistry.startTransaction(this, transaction)
    }
    // This runs right after the transaction is started, not when the payment finishes.
    dismissProgress()
}
