package ch.datatrans.payment

import android.app.Application
import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * The methods that need no app on the device (cards, redirects); nothing to check.
 */
internal class DefaultPaymentModule(application: Application, val isTesting: Boolean) : PaymentModule {
    override val paymentMethodType: PaymentMethodType? = null

    override suspend fun isAvailable(data: PaymentMethodsData) = true
}
