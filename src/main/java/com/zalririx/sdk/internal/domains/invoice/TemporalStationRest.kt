/*
 * Pairs a timestamp with an optional station name for the start or end of an invoiced journey,
 * exposed through TemporalStation.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TemporalStationRest(
    @SerialName("at")
    @Serializable(InstantSerializer2::class)
    val at: Instant,
    @SerialName("stationName")
    val stationName: String?,
) : TemporalStation {
    override fun at(): Instant = at

    override fun stationName(): String? = stationName
}
