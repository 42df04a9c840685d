/*
 * Decides on each position event whether to request nearby stations. It shares the last position
 * and the last request time with the Bluetooth events handler it wraps. A request that passes
 * launches a StationsByPositionCoroutine in the SDK scope, but only while the app is in the
 * foreground.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.launch

internal class StationsByPositionStrategy(val strategy: BluetoothEventsHandler): PositioningAccuracyProvider {
    override fun getAccuracy(): PositioningAccuracyLevel = PositioningAccuracyLevel.HIGH

    override fun accept(positionEvent: PositionEvent) {
        val lastPositionEvent = strategy.lastPositionEvent
        // Stations are skipped only while the device stays within 100 m and the last request is still recent
        if (lastPositionEvent == null || (positionEvent.distanceBetween(lastPositionEvent) > 100.0f || (strategy.lastInstant?.let { lastInstant ->
                Duration.between(lastInstant, Instant.now()) > TimeoutDefaults.DEFAULT_TIMEOUT

            } != false))) {
            // A missing prior position is enough to request stations, and the != false check
            // counts a missing lastInstant as expired too. The position is saved before the
            // foreground check, while lastInstant changes only when a request is launched.
            strategy.lastPositionEvent = positionEvent
            Logger.debug("StationsByPositionStrategy", "onEvent() stations requested!")
            if (!strategy.foregroundChecker.isInForeground) {
                Logger.debug(
                    "StationsByPositionStrategy",
                    "requestNearbyStations() should not be called when app is in background, request ignored"
                )
            } else {
                Logger.debug("StationsByPositionStrategy", "requestNearbyStations()")
                strategy.lastInstant = Instant.now()
                strategy.sdkScope.launch { StationsByPositionCoroutine(strategy, positionEvent)() }
            }

        } else {
            Logger.debug("StationsByPositionStrategy", "onEvent() NO stations requested!")
        }


    }

}
