package ch.datatrans.payment

import android.app.Application
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class GooglePayModule(
    private val application: Application,
    val config: GooglePayConfig,
    val isTesting: Boolean
) : PaymentModule {
    override val paymentMethodType = PaymentMethodType.GOOGLE_PAY

    override suspend fun isAvailable(data: PaymentMethodsData) =
        application.isAppInstalled("com.google.android.apps.walletnfcrel")
}
