/*
 * Serializable model of a payment provider of unknown kind. When currency or paymentMethodTypes is
 * missing, it decodes to an empty value.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.api.domains.user.payment.UnknownPaymentProvider
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * merchantId has no default, unlike currency (empty string) and paymentMethodTypes (empty list).
 * paymentMethodTypes is encoded and decoded through PaymentMethodTypeListSerializer, not the
 * default list serializer.
 */
@Serializable
internal class UnknownPaymentProviderRest(
    @SerialName("merchantId")
    override val merchantId: String?,
    @SerialName("currency")
    override val currency: String = "",
    @SerialName("paymentMethodTypes")
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType> = emptyList()
) : UnknownPaymentProvider
