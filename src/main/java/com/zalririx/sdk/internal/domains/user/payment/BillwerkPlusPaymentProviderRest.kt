/*
 * Holds the Billwerk Plus provider settings read from JSON and exposes them through the
 * BillwerkPlusPaymentProvider interface, with the method-type list decoded by
 * PaymentMethodTypeListSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.BillwerkPlusPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the discriminator value when decoded polymorphically; merchantId accepts JSON
 * null, while the other fields need non-null values.
 */
@Serializable
@SerialName("billwerkPlus")
data class BillwerkPlusPaymentProviderRest (
    override val merchantId: String?,
    override val currency: String,
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String
) : BillwerkPlusPaymentProvider{
}
