package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

/**
 * Factory for obtaining states which hold the [SdkTracker] of the journey that we are currently tracking.
 */
internal object JourneyStateFactory2 {

  /**
   * Get the [JourneyState] for the [currentState], with the given [tracker] attached where the state needs one.
   */
  fun createState(currentState: BaseState, tracker: SdkTracker?): JourneyState {
    // Each value maps to exactly one state, and any other value throws. The casts assume the value
    // matches the concrete state subclass; a mismatch throws ClassCastException.
    return when (currentState.value) {
      1 -> JourneyStateWithTracker.Sync
      2 -> JourneyStateWithTracker.NotReady(
        (currentState as NotReadyState).reasons
      )

      3 -> JourneyStateWithTracker.Ready((currentState as ReadyState).readyData)
      5 -> JourneyStateWithTracker.CheckingIn((currentState as CheckingInState).checkInParams)
      // Tracking, TrackingIdle, CheckingOut and Closing need a tracker, so a null tracker here
      // throws NullPointerException.
      7 -> JourneyStateWithTracker.Tracking(tracker!!)
      11 -> JourneyStateWithTracker.TrackingIdle(
       tracker!!, (currentState as TrackingIdleState).reasons)

      13 -> JourneyStateWithTracker.CheckingOut(
        tracker!!, (currentState as CheckingOutState).reasons)

      17 -> JourneyStateWithTracker.Closing(tracker!!)
      19 -> JourneyStateWithTracker.Closed(
        (currentState as ClosedTrackingState).trackerId,
        currentState.closingSource,
      )

      else -> throw RuntimeException("Unexpected Journey State value " + currentState.value)
    }
  }
}
