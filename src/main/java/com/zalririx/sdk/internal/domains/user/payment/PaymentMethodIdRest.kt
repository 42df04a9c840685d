/*
 * Wraps a payment method's ID string in an inline value class, which kotlinx.serialization encodes
 * as a bare JSON string.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class PaymentMethodIdRest(val value: String) : PaymentMethodId {
    override fun value(): String {
        return value
    }
}
