package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import java.util.concurrent.TimeUnit

/**
 * The times the checkout warning monitor weighs activity events by: the window of recent events
 * it keeps, and the pause after a warning when the tracker sets no interval.
 */
internal interface CheckoutWarningTiming {
    companion object {
        val TIME_WINDOW: Duration = Duration.ofMillis(TimeUnit.MINUTES.toMillis(5))
        val WARNING_COOLDOWN: Duration = Duration.ofMillis(TimeUnit.MINUTES.toMillis(10))
    }
}
