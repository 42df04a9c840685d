/*
 * Serializable lookup settings with an optional list of beacon UUIDs, each needing a registered
 * contextual UUID serializer.
 */
package com.zalririx.sdk.internal.domains

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StationLookupConfiguration(
    @SerialName("beaconUuids")
    val beaconUuids: List<@Contextual UUID>?,
)
