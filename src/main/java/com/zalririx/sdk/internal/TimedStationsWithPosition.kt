package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

/** nearby stations found at a certain [position] and [date] */
data class TimedStationsWithPosition(
    val date: Instant,
    val stations: List<Station>,
    val position: GeoJsonPoint,
    val accuracy: Float,
)
