package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * The stations list stays mutable, so changing it changes equality and hashCode.
 */
data class TimedStationsWithBeacon(
    val date: Instant,
    val stations: MutableList<*>,
    val beacon: Beacon
)
