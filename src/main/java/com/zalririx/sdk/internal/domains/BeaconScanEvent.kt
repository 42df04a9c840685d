package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.Beacon
import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized polymorphically, this class is identified by the name "beaconScan".
 */
@SerialName("beaconScan")
@Serializable
internal class BeaconScanEvent(
    val beacons: List<Beacon>,
    source: TrackingEventSource,
    timestamp: ServerClockReading
) : TrackingEvent(source, timestamp) {

    /**
     * Throws NoSuchElementException when beacons is empty.
     */
    val firstBeacon
        get() = beacons.first()
}
