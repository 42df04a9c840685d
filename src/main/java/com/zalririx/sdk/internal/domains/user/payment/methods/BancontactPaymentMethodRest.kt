/*
 * Holds a Bancontact payment method as it arrives from or goes to the REST API, and implements the
 * public BancontactPaymentMethod interface so the decoded object can be handed out as-is.
 * kotlinx.serialization maps each property to the JSON key named in its SerialName.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.BancontactPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When read or written as part of a polymorphic hierarchy, the class SerialName "bcmc" is the type
 * discriminator value that selects this class. createdAt and paymentProviderType rely on the named
 * custom serializers rather than default ones.
 */
@Serializable
@SerialName("bcmc")
internal data class BancontactPaymentMethodRest(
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
    override val paymentProviderType: @Serializable(with = PaymentProviderTypeSerializer::class) PaymentProviderType,
) : BancontactPaymentMethod
