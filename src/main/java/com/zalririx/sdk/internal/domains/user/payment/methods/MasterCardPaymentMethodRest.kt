/*
 * Describes the JSON form of a MasterCard payment method that kotlinx.serialization decodes into a
 * MasterCardPaymentMethod. The file-level UseSerializers applies PaymentProviderTypeSerializer to
 * every PaymentProviderType in this file, so paymentProviderType needs no serializer annotation of
 * its own.
 */
@file:UseSerializers(PaymentProviderTypeSerializer::class)

package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.MasterCardPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * The class SerialName "masterCard" serves as the type discriminator when this class is serialized
 * polymorphically. Each property's SerialName fixes its JSON key, and createdAt alone is read
 * through InstantSerializer2.
 */
@Serializable
@SerialName("masterCard")
internal data class MasterCardPaymentMethodRest(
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
    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType
) : MasterCardPaymentMethod
