/*
 * Carries MobilePay provider settings decoded from REST JSON: an optional merchant ID, currency,
 * country code and accepted method types, exposed through MobilePayPaymentProvider.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * kotlinx.serialization uses the serial name "mobilePay" as the type tag that selects this class
 * when decoding polymorphic JSON.
 */
@Serializable
@SerialName("mobilePay")
internal data class MobilePayPaymentProviderRest(
    override val merchantId: String?,
    override val currency: String,
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String,
) : MobilePayPaymentProvider
