package ch.datatrans.payment

import android.app.Application
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SamsungPayConfig

internal class SamsungPayModule(
    private val application: Application,
    val config: SamsungPayConfig,
    val isTesting: Boolean
) : PaymentModule {
    override val paymentMethodType = PaymentMethodType.SAMSUNG_PAY

    override suspend fun isAvailable(data: PaymentMethodsData) =
        application.isAppInstalled("com.samsung.android.spay")
}
