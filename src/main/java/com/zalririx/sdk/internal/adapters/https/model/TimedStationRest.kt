/*
 * Models a timed station stop as a kotlinx-serializable data class that fulfils the TimedStation
 * interface for the HTTPS adapter.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.TimedStation
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TimedStationRest(
        override val stationId: String,
        override val stationName: String,
        @Serializable(InstantSerializer2::class)
        override val arriveAt: Instant?,
        @Serializable(InstantSerializer2::class)
        override val departAt: Instant?,
        @Contextual
        override val location: GeoJsonPoint?,
        @Serializable(InstantSerializer2::class)
        override val scheduledArriveAt: Instant?,
        @Serializable(InstantSerializer2::class)
        override val scheduledDepartAt: Instant?,
        ) :
        TimedStation
