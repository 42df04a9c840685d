/*
 * Carries a Sepa Lastschrift payment method in serializable form and implements
 * SepaLastschriftPaymentMethod, so a decoded instance can be returned through the public interface
 * as it is.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is encoded or decoded polymorphically, kotlinx.serialization uses the serial
 * name sepaLastschrift as the type discriminator; createdAt goes through InstantSerializer2.
 */
@Serializable
@SerialName("sepaLastschrift")
internal data class SepaLastschriftPaymentMethodRest(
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
    override val paymentProviderType: PaymentProviderType,
) : SepaLastschriftPaymentMethod
