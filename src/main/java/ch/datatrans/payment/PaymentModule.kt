package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.PaymentMethodType

/**
 * A part of the SDK that handles payment methods.
 */
internal interface PaymentModule {
    val paymentMethodType: PaymentMethodType?

    suspend fun isAvailable(data: PaymentMethodsData): Boolean
}
