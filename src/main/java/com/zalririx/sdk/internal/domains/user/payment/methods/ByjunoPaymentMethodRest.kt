/*
 * Maps the JSON form of a Byjuno payment method onto the public ByjunoPaymentMethod interface,
 * with custom serializers only for the timestamp and the provider type.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * When this class is handled polymorphically, kotlinx.serialization uses "byjuno" as its type
 * discriminator, so changing this name stops payloads tagged "byjuno" from decoding into this
 * class.
 */
@SerialName("byjuno")
@Serializable
internal data class ByjunoPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @SerialName("createdAt") @Serializable(with = InstantSerializer2::class) override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
) : ByjunoPaymentMethod
