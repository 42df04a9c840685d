/*
 * Suspends collecting the owner's ticker and runs handleLocationOutdated on every emission.
 */
package com.zalririx.sdk.internal

internal class JourneyCollector(val owner: ScheduledWarningManager) {
    suspend fun collectTicks() = owner.ticker.collect {
        handleLocationOutdated(owner)
    }
}
