/*
 * Watches incoming positions for the user leaving the monitored area, keeping all its state in the
 * detector's shared areaState. While a pause is running, positions are ignored. Otherwise a
 * position is dropped if it is too close in space or time to the last accepted one. An accepted
 * position becomes the new reference and is tested against the area's polygons. Three accepted
 * outside positions with no inside one between them report true to the entrance listener and start
 * a pause.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.Logger2.debug
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.abs

internal class OutOfCommunityPositionListener(
    private val detector: PositionAreaMonitor
) : PositioningAccuracyProvider {

    override fun getAccuracy(): PositioningAccuracyLevel = PositioningAccuracyLevel.BALANCED

    override fun accept(positionEvent: PositionEvent) {
        // computation stays paused for a while after the user was reported outside of the community
        val state = detector.areaState
        val pausedAt = state.timestamp
        // A null timestamp means no pause has started. Otherwise the pause holds until more than
        // 300,000 ms have passed: a position 240,000 ms after the report is ignored, and one
        // 360,000 ms after it is processed.
        if (pausedAt == null || pausedAt.durationTo(Instant.now()).toMillis() > PAUSE_DURATION_MS) {
            if (!isDistanceEnough(positionEvent) || !isDurationEnough(positionEvent)) {
                debug(TAG, "Position filtered: too similar")
                return
            }
            // The position is stored before the polygon test, so every accepted position, inside
            // or outside, becomes the reference for the next distance and time filter.
            state.areaItems.position = positionEvent
            if (!isOutsideOfPolygons(positionEvent)) {
                debug(TAG, "Position contained in the polygon")
                // Clearing here means only consecutive accepted outside positions count toward the
                // threshold. False is sent for every inside position, not only when the state
                // changes.
                state.entrances.clear()
                state.entranceListener?.invoke(false)
            } else {
                debug(TAG, "Position outside of the polygon")
                state.entrances.add(positionEvent)

                // Example: accepted outside positions at 0 s, 10 s and 20 s bring the size to 3.
                // That clears the list, starts the pause and reports true.
                if (state.entrances.size >= THRESHOLD_POINT_NUMBER) {
                    debug(
                        TAG,
                        "$THRESHOLD_POINT_NUMBER positions were received which are outside of the polygon"
                    )
                    state.entrances.clear()
                    state.timestamp = Instant.now()
                    state.entranceListener?.invoke(true)
                }
            }
        } else {
            debug(TAG, "Position ignored: computation paused")
        }

    }

    private fun isDistanceEnough(position: PositionEvent): Boolean {
        val previousPosition = detector.areaState.areaItems.position ?: return true
        return previousPosition.distanceBetween(position) >= MINIMUM_DISTANCE
    }

    private fun isDurationEnough(position: PositionEvent): Boolean {
        val previousPosition = detector.areaState.areaItems.position ?: return true
        // abs makes the check independent of order, so a position 10,000 ms older than the stored
        // one passes just as a newer one does.
        return abs(Duration.between(position.timestamp, previousPosition.timestamp).toMillis()) >= MINIMUM_TIMEFRAME_MS
    }

    private fun isOutsideOfPolygons(position: PositionEvent) =
        !detector.areaState.area.polygons.containsPoint(position.position.point)

    companion object {
        private const val TAG = "OutOfCommunityDetector"
        private const val THRESHOLD_POINT_NUMBER = 3
        private const val MINIMUM_TIMEFRAME_MS = 10_000L
        private const val MINIMUM_DISTANCE = 2f
        private const val PAUSE_DURATION_MS = 300_000L
    }
}
