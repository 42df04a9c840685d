package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * A one-shot timer that ticks at the given time; starting it again replaces the pending tick.
 */
interface Ticker : EventMarker2 {
    fun start(instant: Instant)

    fun stop()
}
