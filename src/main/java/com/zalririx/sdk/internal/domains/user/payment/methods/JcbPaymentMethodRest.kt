/*
 * Maps a JCB card payment method to and from JSON with kotlinx.serialization and exposes it only
 * through the public JcbPaymentMethod interface. Each property is bound to a JSON key of the same
 * name, and the creation time and provider type pass through custom serializers.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.JcbPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "jcb" is the type discriminator that kotlinx.serialization writes and reads when
 * this class is handled polymorphically. As a data class, it compares and copies by all seven
 * fields.
 */
@Serializable
@SerialName("jcb")
internal data class JcbPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    @SerialName("displayName")
    override val displayName: String,
    @SerialName("createdAt")
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    @SerialName("status")
    override val status: PaymentMethodStatus,
    @SerialName("expiry")
    override val expiry: PaymentMethodExpiryRest,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
) : JcbPaymentMethod
