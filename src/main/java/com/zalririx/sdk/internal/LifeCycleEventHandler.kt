/*
 * Reacts to lifecycle events by starting or stopping position monitoring, depending on the journey
 * state's numeric value. Activation always starts monitoring, and pausing stops it only in some
 * states. CRASHED and STARTED are ignored.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

internal class LifeCycleEventHandler(
    private val positionMonitor: PositionMonitor,
    private val journeyStateManager: JourneyStateManager
) : ScopedEventHandler {

    override fun accept(event: Any) {
        val lifeCycleState = (event as LifeCycleEvent).lifeCycleState
        when (lifeCycleState) {
            LifeCycleEvent.LifeCycleState.ACTIVATED   -> handleActivation()
            LifeCycleEvent.LifeCycleState.PASSIVATED  -> handlePause()
            LifeCycleEvent.LifeCycleState.CRASHED,
            LifeCycleEvent.LifeCycleState.STARTED -> return
        }
    }

    private fun handleActivation() {
        // In state 3 with no fresh position, the journey is first moved to not ready with
        // LOADING_STATIONS, and monitoring starts afterwards.
        if (journeyStateManager.state.value == 3 && journeyStateManager.journeyContext.getFreshPosition() == null) {
            journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
        }
        positionMonitor.startMonitoring()
    }

    private fun handlePause() {
        val value = journeyStateManager.state.value
        // In any other state, monitoring keeps running while passivated.
        if (value == 2 || value == 3 || value == 17 || value == 19) {
            positionMonitor.stopMonitoring()
        }
    }

}
