package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * The JSON key "uuids" is fixed by SerialName, so renaming the property keeps the format.
 */
@Serializable
internal data class BeaconScanning(
    // Each UUID is resolved through the contextual serializers module
    @SerialName("uuids")
    val uuids: List<@Contextual UUID>,
)
