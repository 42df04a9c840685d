/*
 * Decodes a journey checkout reason stored as a plain string, mapping five camel-case codes to
 * their enum values. Serialization is not supported.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JourneyCheckoutReasonSerializer : KSerializer<JourneyCheckoutReason> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("JourneyCheckoutReason", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): JourneyCheckoutReason =
    when (decoder.decodeString()) {
      "trackingIdle" -> JourneyCheckoutReason.TRACKING_IDLE
      "backendAutoClose" -> JourneyCheckoutReason.BACKEND_AUTO_CLOSE
      "backendZombieClose" -> JourneyCheckoutReason.BACKEND_ZOMBIE_CLOSE
      "beOut" -> JourneyCheckoutReason.BE_OUT
      "userAction" -> JourneyCheckoutReason.USER_ACTION
      else -> JourneyCheckoutReason.UNKNOWN
    }

  /**
   * Encoding always throws IllegalStateException, so this serializer can only be used for reading.
   */
  override fun serialize(encoder: Encoder, value: JourneyCheckoutReason) {
    throw IllegalStateException("Not supposed to be serialized")
  }
}
