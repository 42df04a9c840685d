package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * A listener for listening to position events.
 *
 *
 * Will notify the provided listener when 3 checkout compatible position events
 * have been reported through an `accept()` call.
 */
internal class CheckoutPositionCollector
    (
    val listener: AccuracyMetHandler,
    val checkoutTime: Instant // prevents using positions from tracking phase
) : PositioningAccuracyProvider {
    val positions: MutableSet<Coordinate> = LinkedHashSet()
    override fun getAccuracy(): PositioningAccuracyLevel {
        return PositioningAccuracyLevel.HIGH
    }

    override fun accept(event: PositionEvent) {
        // Holding the lock keeps the add, the listener calls and the size check atomic across
        // concurrent accept calls.
        synchronized(positions) {
            // The timestamp must be strictly after checkoutTime, so a fix at exactly that instant
            // is rejected. Accuracy of 100 still passes.
            if (event.timestamp.isAfter(checkoutTime) &&
                event.accuracy <= 100
            ) {
                positions.add(
                    Coordinate(
                        Latitude(event.latitude),
                        Longitude(event.longitude)
                    )
                )
                listener.onPositionEvent(event)
                // This fires on the third stored position and again on every later qualifying
                // event, not just once.
                if (positions.size >= 3) {
                    listener.onAccuracyRequirementMet()
                }
            }
        }
    }
}
