/*
 * Defines the serializable JSON form of a PostFinance payment method, implementing the public
 * PostFinancePaymentMethod interface so that a decoded value can serve as that type.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically, a JSON object whose type discriminator equals "postFinance" maps
 * to this class. createdAt is read and written through InstantSerializer2.
 */
@Serializable
@SerialName("postFinance")
data class PostFinancePaymentMethodRest(
  @SerialName("id")override val id: PaymentMethodIdRest,
  @SerialName("displayName")override val displayName: String,
  @SerialName("createdAt")@Serializable(InstantSerializer2::class)override val createdAt: Instant,
  @SerialName("status")override val status: PaymentMethodStatus,
  @SerialName("paymentProviderType")override val paymentProviderType: PaymentProviderType,
) : PostFinancePaymentMethod
