/*
 * A station passed on a leg. Its actual and scheduled arrival and departure times and its location
 * may each be null, but its id and name cannot.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant

interface TimedStation {
    val stationId: String
    val stationName: String
    val arriveAt: Instant?
    val departAt: Instant?
    val location: GeoJsonPoint?
    val scheduledArriveAt: Instant?
    val scheduledDepartAt: Instant?
}
