/*
 * Collects beacons from the tracking session's beacon flow and keeps those that pass a filter
 * built from the configured scanning UUIDs as strings. It batches them through periodicBatchFlow
 * with a fifteen-second period, using isSameKey as the comparison. Each batch is handed to a scan
 * event handler tied to the same session.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

class BeaconUuidCollector(
    private val beaconScanning: BeaconScanning,
    private val flowHolder: TrackingSession,
) {
    suspend fun collectBeaconUuids() {
        val uuidFilterList = beaconScanning.uuids.map(UUID::toString)
        val beaconFlow = flowHolder.beaconFlow

        val uuidFilteredBeacons = FilteredFlow(beaconFlow, uuidFilterList)
        val closableBeaconFlow = FilteredCollectorFlow(
            upstream = uuidFilteredBeacons.periodicBatchFlow<Beacon>(15.seconds) { lhs, rhs -> isSameKey(lhs, rhs) },
            trackingSession = flowHolder,
        )

        closableBeaconFlow.collect(BeaconScanEventHandler(flowHolder))
    }

    companion object {
        /**
         * Beacons match only when UUID, major and minor are all equal, and a null right-hand
         * beacon never matches.
         */
        fun isSameKey(lhs: Beacon, rhs: Beacon?): Boolean {
            if (rhs == null) {
                return false
            }
            return lhs.uuid == rhs.uuid && lhs.major == rhs.major && lhs.minor == rhs.minor
        }
    }
}
