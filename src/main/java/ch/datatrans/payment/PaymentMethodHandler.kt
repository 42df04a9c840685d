package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * One module's payment method for a transaction. paymentMethodType is null for modules that add
 * no method of their own.
 */
internal class PaymentMethodHandler(
    val paymentMethodType: PaymentMethodType?,
    private val module: PaymentModule,
    private val data: PaymentMethodsData
) {
    /** False when the method can't be used on this device. */
    suspend fun fetchPaymentMethodData(): Boolean = module.isAvailable(data)
}
