/*
 * Tracking event that carries the beacons from one scan and is serialized under the type name
 * beaconScan, while source and timestamp are handed to the TrackingEvent base.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.Beacon
import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("beaconScan")
@Serializable
internal class BeaconScanEvent : TrackingEvent {
    val beacons: List<Beacon>

    constructor(
        beacons: List<Beacon>,
        source: TrackingEventSource,
        timestamp: ServerClockReading,
    ) : super(source, timestamp) {
        this.beacons = beacons
    }


    /**
     * This property has no backing field and is computed on each read, and it throws
     * NoSuchElementException when beacons is empty.
     */
    val firstBeacon
        get() = beacons.first()
}
