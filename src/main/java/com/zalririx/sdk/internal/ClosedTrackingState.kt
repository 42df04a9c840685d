/*
 * A state with value 19 named "CLOSED". Its removeCheckoutTrackerTask2 tears down monitoring once
 * tracking has closed, then chooses the next journey state. After the base behaviour runs, it
 * unregisters the position monitor and the station provider. It then resets tracker data to the
 * pre-check-in value, publishes the current stations and asks the journey state manager for a
 * not-ready or a ready state.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import java.util.EnumSet

internal class ClosedTrackingState(
    val trackerId: TrackerId,
    val closingSource: JourneyTracking.ClosingSource
) : BaseState(), AuthClient {
    override val value: Int = 19

    override val name: String = "CLOSED"

    override fun removeCheckoutTrackerTask2() {
        super.removeCheckoutTrackerTask2()
        requirePostStateOperations().unregisterPositionMonitor()
        requirePostStateOperations().unregisterStationProvider()
        val operations = requirePostStateOperations()
        operations.stationRepository.trackerDataStore.update(TrackerDataPreCheckIn)
        // Order of precedence: a compatibility reason wins, then a missing station state
        // (loading), then an empty station list. Ready is requested only when stations exist and
        // compatibility gives no reason.
        val firstNotReadyReason = operations.journeyStore.compatibility.toNotReadyReason()
        val stationState = operations.stationRepository.currentStationState()
        // Stations are published before any state request, even when stationState is null, since
        // toResult is called on the nullable value.
        operations.stateChangeListener(StationsUpdated(stationState.toResult()))
        when {
            firstNotReadyReason != null -> {
                // The single reason is passed as a one-element EnumSet.
                operations.journeyStateManager.requestNotReadyState2(EnumSet.of(firstNotReadyReason))
            }
            stationState == null -> {
                operations.journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
            }
            stationState.stations.isEmpty() -> {
                operations.journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            }
            else -> {
                operations.journeyStateManager.requestReadyState2()
            }
        }
    }
}
