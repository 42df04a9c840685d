package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Whether the app is background-restricted, read again every timeout; only changes are emitted.
 */
internal fun TimedAndroidManager.observeRestrictionState(): Flow<Boolean> = flow {
    while (true) {
        emit(androidManager.isBackgroundRestricted())
        delay(timeout)
    }
}.distinctUntilChanged()

/**
 * A background restriction stands as the power-saving warning while it lasts.
 */
internal fun WarningManager.reportBackgroundRestriction(restricted: Boolean) {
    if (restricted) {
        addWarnings(setOf(JourneyTracking.Warning.PowerSavingEnabled))
    } else {
        removeWarnings(setOf(JourneyTracking.Warning.PowerSavingEnabled))
    }
}

/**
 * The collector of the checkout positions' handler: it pushes each late position to the buffer
 * and ends the checkout once the accuracy is met.
 */
internal typealias LateEventsFlusher = AccuracyMetHandler
