/*
 * Carries a Dankort payment method across JSON as kotlinx.serialization data and exposes it
 * through the public DankortPaymentMethod interface it implements.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.DankortPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this type is serialized polymorphically, "dankort" is the discriminator value that selects
 * it. Each field's explicit SerialName fixes its JSON key, so renaming a Kotlin property keeps the
 * wire format unchanged. createdAt and paymentProviderType go through their named custom
 * serializers rather than the defaults.
 */
@Serializable
@SerialName("dankort")
internal data class DankortPaymentMethodRest(
   @SerialName("id")
   override val id: PaymentMethodIdRest,
   @SerialName("displayName")
   override val displayName: String,
   @SerialName("createdAt")
   @Serializable(with = InstantSerializer2::class)
   override val createdAt: Instant,
   @SerialName("status")
   override val status: PaymentMethodStatus,
   @SerialName("expiry")
   override val expiry: PaymentMethodExpiryRest,
   @SerialName("maskedCreditCard")
   override val maskedCreditCard: String,
   @SerialName("paymentProviderType")
   @Serializable(with = PaymentProviderTypeSerializer::class)
   override val paymentProviderType: PaymentProviderType
) : DankortPaymentMethod
