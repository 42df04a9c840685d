/*
 * Polls whether the app is background-restricted and emits the status to a collector at a fixed
 * interval.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.AndroidVersionChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RestrictionStatusFlow(private val source: TimedAndroidManager) {

    suspend fun collect(collector: FlowCollector<RestrictionStatus>) {
        // Below Android P, one NOT_RESTRICTED is emitted and collection ends.
        if (!AndroidVersionChecker.deviceRunsAtLeastAndroidP()) {
            collector.emit(RestrictionStatus.NOT_RESTRICTED)
            return
        }
        // Loops until the collecting coroutine is cancelled and emits on every pass, even when the
        // status is unchanged.
        while (true) {
            collector.emit(
                if (source.androidManager.isBackgroundRestricted()) RestrictionStatus.RESTRICTED
                else RestrictionStatus.NOT_RESTRICTED
            )
            delay(source.timeout)
        }
    }
}
