/*
 * Maps an Apple Pay payment method to and from JSON with kotlinx.serialization and implements
 * ApplePayPaymentMethod with the decoded values. It holds only id, display name, creation time,
 * status and provider type, with no expiry or masked card fields. PaymentProviderType goes through
 * the file-wide PaymentProviderTypeSerializer.
 */
@file:UseSerializers(PaymentProviderTypeSerializer::class)

package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.ApplePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * "applePay" is the discriminator a polymorphic decoder matches to pick this class. As a plain
 * class, not a data class, it gets no generated equals, hashCode or copy.
 */
@SerialName("applePay")
@Serializable
internal class ApplePayPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @Serializable(InstantSerializer2::class)
    @SerialName("createdAt") override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType") override val paymentProviderType: PaymentProviderType,
) : ApplePayPaymentMethod
