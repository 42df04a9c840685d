package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration

/**
 * Values that every [ServerClock] shares.
 */
object ServerClockDefaults {
    val driftTolerance: Duration = Duration.ofMinutes(1)
}
