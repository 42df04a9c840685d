/*
 * Holds a PayPal payment method as a serializable record and exposes its fields through the
 * PayPalPaymentMethod interface. The creation time and provider type are read and written by their
 * own serializers, not the default ones.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic encoding, "payPal" is written as the type discriminator that selects this class;
 * the community id may be null.
 */
@Serializable
@SerialName("payPal")
internal data class PayPalPaymentMethodRest(
  override val id: PaymentMethodIdRest,
  override val displayName: String,
  @Serializable(with = InstantSerializer2::class)
  override val createdAt: Instant,
  override val status: PaymentMethodStatus,
  override val paypalCommunityId: CommunityIdRest?,
  @Serializable(with = PaymentProviderTypeSerializer::class)
  override val paymentProviderType: PaymentProviderType,
) : PayPalPaymentMethod
