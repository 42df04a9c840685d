package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant

/**
 * A station and when the journey passed it.
 */
interface TemporalStation {
    fun at(): Instant
    fun stationName(): String?
}
