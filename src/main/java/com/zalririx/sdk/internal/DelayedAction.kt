/*
 * Suspends for two seconds, then runs the owner's trackingIdleDelayedRunnable. Cancelling the
 * coroutine during the delay skips the run.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

internal class DelayedAction(private val owner: PositionMonitorStatusListener) {
    suspend fun execute() {
        val millis = TimeUnit.SECONDS.toMillis(2)
        delay(millis)
        owner.trackingIdleDelayedRunnable.invoke()
    }
}
