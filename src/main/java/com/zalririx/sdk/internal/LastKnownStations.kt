/*
 * Mutable holder of station results by position and by beacon, both null until set.
 */
package com.zalririx.sdk.internal

data class LastKnownStations(
    var byPosition: TimedStationsWithPosition? = null,
    var byBeacon: TimedStationsWithBeacon? = null,
)
