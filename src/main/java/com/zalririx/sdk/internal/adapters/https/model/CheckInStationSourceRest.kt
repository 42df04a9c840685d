/*
 * Converts a domain check-in station source into a JSON-serializable sealed hierarchy with a
 * beacon variant and a position variant. fromDomain picks the variant from the domain subtype and
 * copies its fields. kotlinx.serialization then tags each encoded object with its variant's
 * SerialName as the class discriminator, so it decodes back to the right subclass.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.CheckInStationSource
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class CheckInStationSourceRest {
    companion object {
        /**
         * The when expression has no else branch, so a new domain subtype breaks compilation until
         * it is mapped here. Beacon data is flattened into top-level uuid, major and minor fields.
         */
        fun fromDomain(domain: CheckInStationSource): CheckInStationSourceRest {
            return when (domain) {
                is CheckInStationSource.Beacon -> Beacon(
                    timestamp = domain.timestamp,
                    uuid = domain.beacon.uuid,
                    major = domain.beacon.major,
                    minor = domain.beacon.minor,
                )

                is CheckInStationSource.Position -> Position(
                    timestamp = domain.timestamp,
                    position = domain.position,
                    accuracy = domain.accuracy,
                )
            }
        }
    }

    @Serializable
    @SerialName("beacon")
    data class Beacon(
        @Serializable(with = InstantSerializer::class)
        val timestamp: Instant,
        val uuid: String,
        val major: Int,
        val minor: Int,
    ) : CheckInStationSourceRest()

    @Serializable
    @SerialName("position")
    data class Position(
        @Serializable(with = InstantSerializer::class)
        val timestamp: Instant,
        @Polymorphic
        val position: GeoJsonPoint,
        val accuracy: Float,
    ) : CheckInStationSourceRest()
}
