/*
 * Serializable inline wrapper around a payment profile id string that exposes it through
 * PaymentProfileId.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class PaymentProfileIdRest(val value: String) : PaymentProfileId {
    override fun value(): String = value
}
