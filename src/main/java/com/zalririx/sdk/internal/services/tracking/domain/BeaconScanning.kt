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
) {
    /**
     * What a seen beacon asks of the tracker.
     */
    enum class BeaconAction { CheckIn, CheckOut, Nothing }

    /**
     * A beacon whose uuid is one of the scanned uuids asks for the check-in; any other, nothing.
     */
    fun determineBeaconAction(uuid: String): BeaconAction =
        if (uuids.any { it.toString().equals(uuid, ignoreCase = true) }) BeaconAction.CheckIn else BeaconAction.Nothing
}
