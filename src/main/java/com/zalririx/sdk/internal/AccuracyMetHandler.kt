/*
 * Reacts to the accuracy requirement being met by removing the high-accuracy position listener,
 * sending a tracking-stop event and dropping the NO_CHECKOUT_LOCATION reason from the tracker
 * data. A close event follows only when no other checkout reasons remain, and position events are
 * passed on to the tracker unchanged.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class AccuracyMetHandler(
    private val tracker: TrackingSession
) {

    fun onAccuracyRequirementMet() {
        Logger.logDebug("Dg", "onAccuracyRequirementMet")

        if (tracker.tailoredCheckout != null) {
            Logger.logDebug("Dg", "stopPositionTrackingHighAccuracy")
            tracker.tailoredCheckout?.let { tailoredCheckout ->
                tracker.trackingMonitors.removeListener(PowerType.POSITION, tailoredCheckout)
            }
            // Cleared after removal, so a repeated call skips the removal branch.
            tracker.tailoredCheckout = null
        }

        tracker.stateChangeEventListener(TrackingStopEvent)

        val reason = JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION
        Logger.logDebug("Dg", "clearCheckoutReason")
        // Removing a reason that is absent leaves the set unchanged. For example, reasons
        // {NO_CHECKOUT_LOCATION, X} become {X}, so no close event is sent.
        tracker.trackerData =
            tracker.trackerData.copy(
                checkingOutReasons = tracker.trackerData.checkingOutReasons.minus(reason)
            )
        // Notifies with the updated reasons before the empty check decides on closing.
        tracker.setTrackerAndNotify()
        if (tracker.trackerData.checkingOutReasons.isEmpty()) {
            tracker.sendCloseEvent()
        }
    }

    /**
     * Each position seen while collecting the checkout positions goes to the event buffer.
     */
    fun onPositionEvent(event: PositionEvent) {
        tracker.forwardPositionEvent(event)
    }
}
