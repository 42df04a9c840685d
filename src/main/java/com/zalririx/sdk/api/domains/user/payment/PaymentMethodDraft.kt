/*
 * Models a payment method the user is about to save as a closed set of serializable variants. Each
 * variant has its own wire name, so kotlinx.serialization can encode and decode the hierarchy
 * polymorphically. Every variant carries an alias and a provider type. The card-style variants
 * also implement ExpiringPaymentMethodDraft with an expiry and a masked card number, and PayPal
 * adds an optional community id. Expiry and community id use contextual serializers, so the Json
 * instance must register them in its SerializersModule before such drafts are encoded or decoded.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, the variants below are the only implementations, so a `when`
 * over a draft can be exhaustive without an else branch.
 */
sealed interface PaymentMethodDraft {
  val alias: String
  /**
   * Every variant serializes this field through PaymentProviderTypeSerializer instead of the
   * type's default serializer, so the JSON form depends on that serializer.
   */
  val paymentProviderType: PaymentProviderType

  /**
   * Wire name "amex" differs from the class name. Renaming the class keeps payloads compatible,
   * but changing the SerialName breaks decoding of data that uses the old tag.
   */
  @Serializable
  @SerialName("amex")
  data class AmericanExpress(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("expiry")
    override val expiry: @Contextual PaymentMethodExpiry,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
  ) : ExpiringPaymentMethodDraft

  /**
   * This variant has only the two shared fields and is not an ExpiringPaymentMethodDraft, so code
   * that reads an expiry must first check for that subtype.
   */
  @Serializable
  @SerialName("applePay")
  data class ApplePay(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * Tagged "bcmc" on the wire, and shaped like the other card variants.
   */
  @Serializable
  @SerialName("bcmc")
  data class Bancontact(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("expiry")
    override val expiry: @Contextual PaymentMethodExpiry,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
  ) : ExpiringPaymentMethodDraft

  /**
   * Has the same two-field shape as ApplePay.
   */
  @Serializable
  @SerialName("byjuno")
  data class Byjuno(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * Card-shaped, so decoding needs the contextual expiry serializer to be registered.
   */
  @Serializable
  @SerialName("chinaUnionPay")
  data class ChinaUnionPay(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("expiry")
    override val expiry: @Contextual PaymentMethodExpiry,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
  ) : ExpiringPaymentMethodDraft

  /**
   * Has the same four fields as the other expiring card drafts.
   */
  @Serializable
  @SerialName("dankort")
  data class Dankort(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("expiry")
    override val expiry: @Contextual PaymentMethodExpiry,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
  ) : ExpiringPaymentMethodDraft

  /**
   * Carries only alias and provider type.
   */
  @Serializable
  @SerialName("easyPay")
  data class EasyPay(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * Carries only alias and provider type, like ApplePay.
   */
  @Serializable
  @SerialName("googlePay")
  data class GooglePay(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * Card-shaped, with an expiry and a masked card number.
   */
  @Serializable
  @SerialName("jcb")
  data class Jcb(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("expiry")
    override val expiry: @Contextual PaymentMethodExpiry,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
  ) : ExpiringPaymentMethodDraft

  /**
   * The tag "klarnaPayNow" is what incoming payloads must carry to decode into this class. A plain
   * "klarna" value would not match.
   */
  @Serializable
  @SerialName("klarnaPayNow")
  data class Klarna(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * Card-shaped, like Visa and the other expiring variants.
   */
  @Serializable
  @SerialName("masterCard")
  data class MasterCard(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("expiry")
    override val expiry: @Contextual PaymentMethodExpiry,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
  ) : ExpiringPaymentMethodDraft

  /**
   * Carries only alias and provider type.
   */
  @Serializable
  @SerialName("mobilePay")
  data class MobilePay(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * paypalCommunityId is not part of the interface. It is nullable but has no default value, so
   * under default Json settings the key must be present in input, even if its value is null.
   */
  @Serializable
  @SerialName("payPal")
  data class PayPal(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("paypalCommunityId")
    val paypalCommunityId: @Contextual CommunityId?
  ) : PaymentMethodDraft

  /**
   * Carries only alias and provider type.
   */
  @Serializable
  @SerialName("postFinance")
  data class PostFinance(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * Implements ExpiringPaymentMethodDraft like the card brands, so it also has an expiry and a
   * masked card number.
   */
  @Serializable
  @SerialName("reka")
  data class Reka(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("expiry")
    override val expiry: @Contextual PaymentMethodExpiry,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
  ) : ExpiringPaymentMethodDraft

  /**
   * Carries only alias and provider type.
   */
  @Serializable
  @SerialName("sepaLastschrift")
  data class SepaLastschrift(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * Carries only alias and provider type.
   */
  @Serializable
  @SerialName("twint")
  data class Twint(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
  ) : PaymentMethodDraft

  /**
   * As a data class, equality compares all four properties. For example, two Visa drafts with the
   * same alias but different maskedCreditCard values are not equal.
   */
  @Serializable
  @SerialName("visa")
  data class Visa(
    @SerialName("alias")
    override val alias: String,
    @SerialName("paymentProviderType")
    @Serializable(with = PaymentProviderTypeSerializer::class)
    override val paymentProviderType: PaymentProviderType,
    @SerialName("expiry")
    override val expiry: @Contextual PaymentMethodExpiry,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
  ) : ExpiringPaymentMethodDraft
}
