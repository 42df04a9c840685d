/*
 * Wraps each list of beacons that is emitted into a BeaconScanEvent, tagged with source APP and
 * the session's current time, and passes it downstream.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.coroutines.flow.FlowCollector

internal class BeaconScanEventCollector(
    private val downstream: FlowCollector<BeaconScanEvent>,
    private val session: TrackingSession
) : FlowCollector<List<Beacon>> {
    override suspend fun emit(value: List<Beacon>) {
        // This assumes serverClock is a TrackingContext; otherwise emit throws ClassCastException.
        val beaconScanEvent = BeaconScanEvent(
            value, TrackingEventSource.APP, (session.serverClock as TrackingContext).currentTime()
        )
        downstream.emit(beaconScanEvent)
    }
}
