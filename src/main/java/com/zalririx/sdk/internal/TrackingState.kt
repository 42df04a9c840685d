/*
 * The TRACKING journey state, with value 7. Binding keeps the context's tracker, and removing the
 * checkout task detaches the position monitor and then the station provider after the parent's own
 * removal.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.Tracker

internal class TrackingState : PostStateOperationsHolder() {

    lateinit var tracker: Tracker

    override val name: String
        get() = "TRACKING"

    override val value: Int
        get() = 7

    override fun bindJourneyContext(journeyContext: TrackingController) {
        super.bindJourneyContext(journeyContext)
        tracker = journeyContext.tracker
    }

    override fun removeCheckoutTrackerTask() {
        super.removeCheckoutTrackerTask()
        postStateOperationsManager.unregisterPositionMonitor()
        postStateOperationsManager.unregisterStationProvider()
    }
}
