/*
 * Decodes a JSON travelcard whose type discriminator is "unknown" into the SDK's
 * SwissPassTravelcard.Unknown, mapping JSON keys such as validTo onto the interface's differently
 * named properties and parsing both validity timestamps with InstantSerializer2.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * No property has a default, so every listed key must be present in the JSON or decoding fails
 * with a missing-field error.
 */
@Serializable
@SerialName("unknown")
internal data class UnknownRest(

  @SerialName("id")
  override val id: String,

  // Resolved from the serializers module, falling back to polymorphic serialization
  @SerialName("tariffId")
  override val tariffId: @Contextual TariffId,

  @SerialName("classLevel")
  override val classLevel: ClassLevel,

  @SerialName("displayValidFrom")
  override val displayValidityStart: String,

  @SerialName("displayValidTo")
  override val displayValidityEnd: String,

  @SerialName("validFrom")
  @Serializable(InstantSerializer2::class)
  override val validFrom: Instant,

  @SerialName("validTo")
  @Serializable(InstantSerializer2::class)
  override val validUntil: Instant
) : SwissPassTravelcard.Unknown
