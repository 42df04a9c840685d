/*
 * Models the wire form of a China UnionPay payment method for kotlinx.serialization and implements
 * the public ChinaUnionPayPaymentMethod interface, so a decoded value can be handed out as that
 * interface.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.ChinaUnionPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is encoded or decoded polymorphically, "chinaUnionPay" is its type
 * discriminator, so changing it stops payloads with the old value from matching. createdAt and
 * paymentProviderType use the named custom serializers, and the remaining fields use their own
 * types' serializers.
 */
@Serializable
@SerialName("chinaUnionPay")
internal data class ChinaUnionPayPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val expiry: PaymentMethodExpiryRest,
    override val maskedCreditCard: String,
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
) : ChinaUnionPayPaymentMethod
