package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * The device's own clock, as opposed to the server clock.
 */
internal open class DeviceClock {
    fun now(): Instant = Instant.now()
}
