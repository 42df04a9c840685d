/*
 * Fetches the station configuration and, if it lists beacon UUIDs, collects the beacon flow for
 * those UUIDs as strings.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.StationLookupConfiguration
import java.util.UUID

internal suspend fun StationsByBeaconStrategy.collectBeaconUuids() {
    // Returns early on a failed request, a null UUID list or an empty one.
    val configIfSuccess = stationHttpAdapter.findAllStations().getIfSuccess() ?: return
    val uuids = configIfSuccess.beaconUuids
        ?.ifEmpty { return }
        ?: return
    val beaconUuids = uuids.map(UUID::toString)
    // Suspends until the beacon flow completes.
    beaconFlow(beaconUuids).collect(StateEventHandler(this))
}
