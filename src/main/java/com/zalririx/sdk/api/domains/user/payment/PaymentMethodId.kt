/*
 * Unlike the name factories, the factory here accepts any string, blank included, and returns
 * PaymentMethodIdRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest

/**
 * Identifier of the payment method
 */
interface PaymentMethodId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentMethodId {
            return PaymentMethodIdRest(value)
        }
    }
}
