/*
 * Holds the Datatrans provider settings read from JSON and exposes them through
 * DatatransPaymentProvider, with both method-type lists decoded by
 * PaymentMethodTypeListSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.DatatransPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire key is "checkinPaymentMethodTypes" with a lowercase i, so renaming the property leaves
 * the JSON key unchanged; merchantId must be non-null here.
 */
@Serializable
@SerialName("datatrans")
data class DatatransPaymentProviderRest (
    override val merchantId: String,
    override val currency: String,
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    @SerialName("checkinPaymentMethodTypes")
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val checkInPaymentMethodTypes: List<PaymentMethodType>

) : DatatransPaymentProvider{
}
