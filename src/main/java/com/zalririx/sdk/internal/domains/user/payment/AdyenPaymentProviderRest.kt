/*
 * Holds the Adyen payment provider settings decoded from JSON, reading each property from the key
 * of the same name and exposing it directly through the AdyenPaymentProvider interface.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.AdyenPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the value "adyen" is the discriminator that selects this class.
 */
@Serializable
@SerialName("adyen")
internal data class AdyenPaymentProviderRest(
    @SerialName("merchantId") override val merchantId: String,
    @SerialName("currency") override val currency: String,
    @SerialName("paymentMethodTypes")
    @Serializable(with = PaymentMethodTypeListSerializer::class) override val paymentMethodTypes: List<PaymentMethodType>,
    @SerialName("countryCode") override val countryCode: String,
) : AdyenPaymentProvider
