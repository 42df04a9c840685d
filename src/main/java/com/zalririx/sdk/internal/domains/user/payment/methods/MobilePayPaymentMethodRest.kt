/*
 * Models a MobilePay payment method as a kotlinx serializable data class that implements the
 * public MobilePayPaymentMethod interface, so a decoded instance can serve as that type. Each
 * property maps to the JSON key of the same name; createdAt and paymentProviderType go through
 * custom serializers.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is serialized polymorphically, "mobilePay" is its class discriminator value, so
 * a payload carrying that tag decodes into this class.
 */
@Serializable
@SerialName(value = "mobilePay")
public data class MobilePayPaymentMethodRest(
    // Narrows the interface's PaymentMethodId to the inline REST id type.
    @SerialName(value = "id")
    override val id: PaymentMethodIdRest,
    @SerialName(value = "displayName")
    override val displayName: String,
    @SerialName(value = "createdAt")
    @Serializable(InstantSerializer2::class)
    override val createdAt: Instant,
    @SerialName(value = "status")
    override val status: PaymentMethodStatus,
    @SerialName(value = "paymentProviderType")
    @Serializable(PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
) : MobilePayPaymentMethod
