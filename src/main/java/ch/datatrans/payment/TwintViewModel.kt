/*
 * View model for the TWINT payment method. It receives a token and transaction id from the TWINT
 * flow, stores the id on the transaction model and publishes the token. It also posts a
 * not-installed dialog whose dismiss action clears the dialog and emits
 * TWINTNotInstalledException.
 */
package ch.datatrans.payment

import android.content.Context
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.exception.TWINTNotInstalledException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.integration.R

internal class TwintViewModel constructor(
    transactionModel: TransactionModel,
) : BaseViewModel(PaymentMethodId2.TWINT, transactionModel), TwintTransactionListener {
    val eventDispatcher: EventLiveData = EventLiveData()
    /**
     * The holder receives this view model, which implements TwintTransactionListener, together
     * with the view model's coroutine scope.
     */
    val storeHolder = TwintStoreHolder(viewModelScope, this)

    override fun onTokenReceived(token: String, transactionId: String) {
        // The id is set synchronously before postValue dispatches the token, so token observers
        // already see it.
        transactionModel().transactionId = transactionId
        tokenLiveData.postValue(token)
    }

    /** Show error the twint app is not installed. */
    fun showNotInstalledDialog(context: Context) {
        val twintName = PaymentMethodType.TWINT.title.resolve(context)
        val dialogStyle = AppDispatchers.defaultStyle

        // Dismiss action: posting null clears the dialog, then errorLiveData receives the
        // exception with the TWINT name as its message.
        val errorHandler = { notifyTwintNotInstalled(this, twintName) }

        dialogLiveData.postValue(
            DismissibleMessage(
                R.string.datatrans_sdk_error_title_generic,
                FormattedMessage(
                    R.string.datatrans_sdk_error_message_app_not_installed, twintName, twintName
                ), errorHandler
            )
        )
    }

    companion object {
        const val DEFAULT_STATE: Int = 0

        internal fun notifyTwintNotInstalled(viewModel: TwintViewModel, message: String) {
            viewModel.run {
                this.dialogLiveData.postValue(null)
                this.errorLiveData.postValue(TWINTNotInstalledException(message))
            }
        }
    }
}
