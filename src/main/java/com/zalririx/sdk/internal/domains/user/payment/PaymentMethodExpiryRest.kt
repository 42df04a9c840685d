/*
 * Stores a payment method's expiry month and year as given, serializable and exposed through
 * PaymentMethodExpiry.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodExpiryRest(
    override val month: Int,
    override val year: Int,
) : PaymentMethodExpiry
