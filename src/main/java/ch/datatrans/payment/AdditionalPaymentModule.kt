package ch.datatrans.payment

import android.app.Application
import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * Further methods beyond the default ones; nothing to check.
 */
internal class AdditionalPaymentModule(private val application: Application, val isTesting: Boolean) : PaymentModule {
    override val paymentMethodType: PaymentMethodType? = null

    override suspend fun isAvailable(data: PaymentMethodsData) = true
}
