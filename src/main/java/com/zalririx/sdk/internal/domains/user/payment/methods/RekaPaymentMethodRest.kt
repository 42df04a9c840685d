/*
 * Holds the wire form of a payment method tagged "reka", which kotlinx.serialization encodes and
 * decodes, and hands it to callers through the RekaPaymentMethod interface it implements.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.RekaPaymentMethod
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each of the seven properties is non-null with no default, so decoding fails if any key is
 * absent; createdAt and paymentProviderType go through their own serializers, and in polymorphic
 * decoding the discriminator value "reka" picks this class.
 */
@Serializable
@SerialName("reka")
internal data class RekaPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,

    @SerialName("displayName")
    override val displayName: String,

    @Serializable(with = InstantSerializer2::class)
    @SerialName("createdAt")
    override val createdAt: Instant,

    @SerialName("status")
    override val status: PaymentMethodStatus,

    @SerialName("expiry")
    override val expiry: PaymentMethodExpiryRest,

    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,

    @Serializable(with = PaymentProviderTypeSerializer::class)
    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType
) : RekaPaymentMethod
