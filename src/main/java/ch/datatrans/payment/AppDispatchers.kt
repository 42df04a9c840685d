package ch.datatrans.payment

import android.content.Context
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.integration.R

/**
 * The SDK's shared services, set up when the first transaction starts.
 */
object AppDispatchers {
    private var paymentApi: PaymentApi? = null

    /** Titles the app set for payment methods, in place of their own. */
    val paymentMethodTitleOverrides = mutableMapOf<PaymentMethodType, MessageText>()

    fun init(context: Context) {
        if (paymentApi == null) {
            // The setting datatrans.serverUrl points the SDK at another server, for example the local stand-in.
            paymentApi = PaymentApi(System.getProperty("datatrans.serverUrl") ?: context.getString(R.string.datatrans_sdk_server_url))
        }
    }

    fun paymentApi(): PaymentApi = checkNotNull(paymentApi) { "No transaction was started" }
}
