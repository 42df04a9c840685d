/*
 * Maps a payment-method JSON object tagged "googlePay" onto the public GooglePayPaymentMethod
 * interface. Its JSON keys and its createdAt conversion through InstantSerializer2 match those of
 * the easyPay class.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.GooglePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, "googlePay" is the discriminator value that selects this class. As
 * a plain class, two instances with equal fields are not equal, and there is no copy or
 * field-based toString.
 */
@Serializable
@SerialName("googlePay")
internal class GooglePayPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    @SerialName("displayName")
    override val displayName: String,
    @SerialName("createdAt")
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    @SerialName("status")
    override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType
) : GooglePayPaymentMethod
