package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Instant

/**
 * A way of paying that the user registered in a payment profile.
 */
interface PaymentMethod {
    val id: PaymentMethodId
    val displayName: String
    val createdAt: Instant
    val status: PaymentMethodStatus
    val paymentProviderType: PaymentProviderType
}
