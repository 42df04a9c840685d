/*
 * Maps each position-provider status change onto a journey state transition.
 * onPositionStatusChanged records the status on the shared JourneyContext, then sends ENABLED to
 * handleReceivingPosition and every failure status to handleLocationError;
 * onResolvableApiException reuses the failure path with SETTINGS_CHANGE_UNAVAILABLE. Both handlers
 * branch on the numeric value of the current JourneyStateManager state. They rebuild reason sets
 * from accuracy, airplane mode, connectivity, compatibility and permission checks, read from
 * monitors that the context holds. A DISABLED status while tracking starts a delayed job, kept in
 * locationErrorJob, that asks for TRACKING again unless a later ENABLED status cancels it first.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.EnumSet

/**
 * The purpose of this class is to map the Location Provider Status to the corresponding JourneyState and notify other
 * dependencies if there are any changes.
 */
internal class PositionMonitorStatusListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val stationLookupInformer: StationLookupSwitch,
    private val locationPermissionChecker: LocationPermissionChecker,
    trackersManager: TrackersManager,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) : MeasurementStatusListener, PositionResolvableExceptionListener {

    /**
     * Holds the delayed TRACKING request launched from handleLocationError; it stays null until a
     * DISABLED status arrives during TRACKING.
     */
    var locationErrorJob: Job? = null

    override fun onPositionStatusChanged(status: PositionProviderStatus) {
        val journeyState = journeyStateManager.state
        Logger2.debug("JourneyTracking#PositionMonitorStatusListener#onPositionStatusChanged",
            "PositionProviderStatus: ${status.name} JourneyState: ${journeyState.name}")
        // The status is stored before any branch runs, so the context holds the new status even
        // when the current state ignores it.
        journeyContext.positionStatus = status
        when (status) {
            PositionProviderStatus.ENABLED -> {
                handleReceivingPosition()
                // Cancelling after the handler runs drops a delayed TRACKING request left pending
                // by an earlier DISABLED status; the safe call skips this when no job was ever
                // launched.
                locationErrorJob?.cancel()
            }
            PositionProviderStatus.DISABLED,
            PositionProviderStatus.FAILED,
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.RESOLUTION_REQUIRED,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            -> {
                handleLocationError(status)
            }
        }
    }

    /**
     * Re-evaluates the current state once positions are available: NOT_READY is recomputed from
     * live checks, TRACKING_IDLE may return to TRACKING, and every other state is left alone.
     */
    fun handleReceivingPosition() {
        val state = journeyStateManager.state
        Logger2.debug("JourneyTracking#PositionMonitorStatusListener", "handleReceivingPosition() -> state=${state.name}")

        val isAccuracyAppropriate =
            (positionMonitor as PositionMonitorImpl).positionProvider.isAccuracyAppropriate()

        when (state.value) {
            // NOT_READY
            2 -> {
                // Copies the state's reasons into a fresh EnumSet, so the removals below never
                // modify the NotReadyState's own set.
                val reasons = EnumSet.noneOf(NotReadyReason::class.java).apply {
                    addAll((state as NotReadyState).reasons)
                }
                val transientReasons = NotReadyReason.getTransientNotReadyReasons()
                // Only non-transient reasons carry over; transient ones are dropped and must be
                // detected again by the checks that follow.
                val nonTransientUnresolvedReasons = reasons.clone().apply { removeAll(transientReasons) }

                val freshPosition = journeyContext.getFreshPosition()
                val hasNoLocation = freshPosition == null
                // True only when a fresh position exists and its station list is empty; a null
                // position gives false here and is covered by hasNoLocation instead.
                val hasNoStations = freshPosition?.stations?.isEmpty() == true

                val hasAppropriateAccuracy =
                    (positionMonitor as PositionMonitorImpl).positionProvider.isAccuracyAppropriate()
                val compatibilityReason =
                    (compatibilityChecker as CompatibilityStateHolder).compatibility.toNotReadyReason()

                val connectivityState = (connectivityMonitor as ConnectivityMonitorImpl).currentConnection()
                val isFlightModeEnabled =
                    (connectivityMonitor as ConnectivityMonitorImpl).connectivityProvider.isAirplaneModeEnabled()

                // Each reason below is set or cleared by its live condition, so a reason that no
                // longer applies leaves the set even if the old state listed it.
                nonTransientUnresolvedReasons.addOrRemove(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY, !hasAppropriateAccuracy)
                nonTransientUnresolvedReasons.addOrRemove(NotReadyReason.AIRPLANE_MODE_ENABLED, isFlightModeEnabled)
                nonTransientUnresolvedReasons.addOrRemove(NotReadyReason.LOADING_STATIONS, hasNoLocation)
                nonTransientUnresolvedReasons.addOrRemove(NotReadyReason.NO_NEARBY_STATION, hasNoStations)
                // A non-transient compatibility reason is always kept. A transient one is added
                // only if the previous state did not already list it, so a transient compatibility
                // reason that is already present drops out on this pass.
                if (compatibilityReason != null &&
                    (!compatibilityReason.isTransient || !reasons.contains(compatibilityReason))
                ) {
                    nonTransientUnresolvedReasons.add(compatibilityReason)
                }

                // These three reasons describe a missing or disabled location service, which an
                // ENABLED status contradicts, so they are cleared whatever the old state said.
                // Example: old reasons {LOCATION_SERVICE_NOT_AVAILABLE} with good accuracy,
                // airplane mode off, a fresh position that has stations, no compatibility reason
                // and a live connection leave the set empty, so READY is requested.
                nonTransientUnresolvedReasons.remove(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
                nonTransientUnresolvedReasons.remove(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
                nonTransientUnresolvedReasons.remove(NotReadyReason.STATION_LOOKUP_DISABLED)

                // A null connection state adds no CONNECTIVITY reason; only a known state without
                // a connection adds it.
                if (connectivityState != null && !connectivityState.hasConnection()) {
                    nonTransientUnresolvedReasons.add(NotReadyReason.CONNECTIVITY)
                }

                when (nonTransientUnresolvedReasons.isEmpty()) {
                    true -> journeyStateManager.requestReadyState()
                    false -> journeyStateManager.requestNotReadyState(nonTransientUnresolvedReasons)
                }
            }

            // TRACKING_IDLE
            11 -> {
                // With airplane mode on nothing changes and the journey stays TRACKING_IDLE.
                // Otherwise, poor accuracy re-enters TRACKING_IDLE with only the wrong-accuracy
                // reason, and good accuracy asks for TRACKING with the tracker captured at
                // construction.
                if (!(connectivityMonitor as ConnectivityMonitorImpl).connectivityProvider.isAirplaneModeEnabled()) {
                    if (!isAccuracyAppropriate) {
                        val reason = EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                        journeyStateManager.setStateToTrackingIdle(reason)
                    } else {
                        journeyStateManager.requestTrackingState(trackerClientOptions)
                    }
                }
            }
        }
    }

    /**
     * Reacts to a non-ENABLED status by downgrading the current state: TRACKING may become
     * TRACKING_IDLE, READY may become NOT_READY, and NOT_READY gains reasons; other states only
     * log a warning.
     */
    fun handleLocationError(locationProviderStatus: PositionProviderStatus) {
        var trackingIdleReasons: EnumSet<JourneyTracking.TrackingIdleReason>
        val state = journeyStateManager.state
        Logger2.debug("JourneyTracking#PositionMonitorStatusListener",
            "handleLocationError() state=${state.name} and status=${locationProviderStatus}")
        val locationPermissionIssueReasons = EnumSet.noneOf(NotReadyReason::class.java)

        // Permission and location-manager checks run for every status except DISABLED; for
        // DISABLED the only reason collected is a disabled station lookup.
        if (locationProviderStatus != PositionProviderStatus.DISABLED) {
            if (!locationPermissionChecker.hasAllLocationPermissions() || !locationPermissionChecker.isLocationManagerEnabled()) {
                locationPermissionIssueReasons.add(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            }
            // Holding coarse but not fine permission is reported as its own insufficient-accuracy
            // reason, on top of any not-available reason.
            if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                locationPermissionIssueReasons.add(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            }
        }

        if (locationProviderStatus == PositionProviderStatus.DISABLED && !stationLookupInformer.isStationLookupEnabled()) locationPermissionIssueReasons.add(
            NotReadyReason.STATION_LOOKUP_DISABLED
        )

        val isAccuracyAppropriate =
            (positionMonitor as PositionMonitorImpl).positionProvider.isAccuracyAppropriate()
        when (state.value) {
            // TRACKING
            7 -> {
                val isFlightModeEnabled =
                    (connectivityMonitor as ConnectivityMonitorImpl).connectivityProvider.isAirplaneModeEnabled()
                // FAILED and DISABLED meet the preconditions only when airplane mode is on, while
                // the permission and settings statuses always meet them. ENABLED is treated like
                // FAILED, though neither caller in this class passes it.
                val preconditionsMet =
                    when (locationProviderStatus) {
                        PositionProviderStatus.FAILED,
                        PositionProviderStatus.DISABLED,
                        PositionProviderStatus.ENABLED,
                        -> {
                            isFlightModeEnabled
                        }
                        PositionProviderStatus.NO_PERMISSION,
                        PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
                        PositionProviderStatus.RESOLUTION_REQUIRED,
                        -> true
                    }

                when {
                    // Example: FAILED with airplane mode off and good accuracy matches neither
                    // branch, so the journey stays in TRACKING; the same status with airplane mode
                    // on moves to TRACKING_IDLE with LOCATION_SERVICE_NOT_AVAILABLE.
                    preconditionsMet -> {
                        // Good accuracy reports the service as unavailable, plus the
                        // accuracy-permission reason when only coarse permission is held; poor
                        // accuracy reports wrong accuracy alone.
                        trackingIdleReasons = if (isAccuracyAppropriate) {
                            val reasons =
                                EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
                            if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                                reasons.add(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
                            }
                            reasons
                        } else {
                            EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                        }
                        journeyStateManager.setStateToTrackingIdle(trackingIdleReasons)
                        // Only DISABLED schedules the delayed return to TRACKING; the other
                        // statuses leave the journey idle until another status change arrives.
                        if (locationProviderStatus == PositionProviderStatus.DISABLED) {
                            // Runs trackingIdleDelayedRunnable on main after 2 s, which
                            // requests TRACKING again. The handle is kept so a later ENABLED
                            // status can cancel it if it has not run yet.
                            locationErrorJob = sdkScope.launch(dispatcherProvider.main) {
                                DelayedAction(this@PositionMonitorStatusListener).execute()
                            }
                        }
                    }
                    // Poor accuracy alone still moves TRACKING to TRACKING_IDLE, even when the
                    // status does not meet the preconditions.
                    !isAccuracyAppropriate -> {
                        val trackingIdleReasons =
                            EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                        journeyStateManager.setStateToTrackingIdle(trackingIdleReasons)
                    }
                }
                Logger2.debug("JourneyTracking#PositionMonitorStatusListener",
                    "TRACKING -> isAccuracyAppropriate=${isAccuracyAppropriate} preconditionsMet=${preconditionsMet}")
            }

            // READY
            3 -> {
                // Example: DISABLED with station lookup enabled and good accuracy collects no
                // reasons, so the journey stays READY.
                if (!isAccuracyAppropriate) locationPermissionIssueReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                if (locationPermissionIssueReasons.isNotEmpty()) {
                    journeyStateManager.requestNotReadyState(locationPermissionIssueReasons)
                }
            }

            // NOT_READY
            2 -> {
                // The old reasons are merged with the new ones instead of being replaced, so
                // NOT_READY is requested again with their union.
                val notReadyReasons = EnumSet.noneOf(NotReadyReason::class.java)
                notReadyReasons.addAll((state as NotReadyState).reasons)
                notReadyReasons.addAll(locationPermissionIssueReasons)
                if (!isAccuracyAppropriate) notReadyReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                if (notReadyReasons.isNotEmpty()) {
                    journeyStateManager.requestNotReadyState(notReadyReasons)
                }
            }
            else -> Logger2.warn("JourneyTracking#PositionMonitorStatusListener",
                "handleLocationError() do nothing! state=${state.name}")
        }
    }


    /**
     * Every resolvable exception is handled as SETTINGS_CHANGE_UNAVAILABLE, which in TRACKING
     * always meets the preconditions for TRACKING_IDLE.
     */
    override fun onResolvableApiException(resolvable: ResolvableApiException) {
        // No need to do anything with resolvable, just the location status if service is turned off
        handleLocationError(PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE)
    }

    /**
     * Property initializers run in declaration order during construction. These fields are
     * therefore set before any callback on a constructed listener can read them, even though they
     * are declared below the methods.
     */
    private val connectivityMonitor = journeyContext.connectivityMonitor
    private val compatibilityChecker = journeyContext.compatibilityChecker
    /**
     * Captured once from journeyContext.tracker; handleReceivingPosition uses this reference.
     */
    private val trackerClientOptions = journeyContext.tracker
    private val positionMonitor = journeyContext.positionMonitor

    /**
     * Logs the state of the tracker captured at construction, but requests TRACKING with
     * journeyContext.tracker as it is read at the moment the lambda runs.
     */
    val trackingIdleDelayedRunnable: () -> Unit = {
        Logger2.debug("JourneyTracking#PositionMonitorStatusListener#trackingIdleDelayedRunnable",
            "TrackerState: ${trackerClientOptions.stateMachine.stateName}")
        journeyStateManager.requestTrackingState(journeyContext.tracker)
    }
}
