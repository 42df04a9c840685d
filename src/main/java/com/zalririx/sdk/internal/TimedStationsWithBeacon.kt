/*
 * Pairs a beacon with a mutable station list, stamped with an Instant.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

data class TimedStationsWithBeacon(
    val date: Instant,
    val stations: MutableList<Station>,
    val beacon: Beacon
)
