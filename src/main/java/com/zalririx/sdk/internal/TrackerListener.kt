/*
 * Turns tracker state callbacks, tracker errors and warnings into journey state requests on
 * JourneyStateManager, and publishes matching events through the state change listener.
 * onTrackerStateChanged dispatches on TrackerState and consults position accuracy, connectivity,
 * airplane mode and location permissions; onError and onTrackerError map an ErrorCode first to a
 * state request and then to an event; onWarning forwards checkout warnings to an optional listener
 * on the main dispatcher. Journey states are compared as raw integers from
 * journeyStateManager.state.value, so every guard depends on that numbering.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.EnumSet

internal class TrackerListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: StateChangeListener
) {
    /**
     * While this is null, checkout warnings are dropped.
     */
    var checkoutWarningListener: CheckoutWarningListener? = null

    /**
     * Read once at construction; the code below casts it to ConnectivityMonitorImpl, so it must be
     * that implementation.
     */
    private val connectivityContext = journeyContext.connectivityMonitor

    /**
     * trackerData is cast to TrackerData only for CHECKOUT (hard cast) and CLOSED (safe cast with
     * a fallback).
     */
    fun onTrackerStateChanged(
        tracker: SdkTrackerImpl,
        trackerData: TrackerDataX,
        trackerState: TrackerState
    ) {
        Logger2.debug(
            "JourneyTracking#TrackerListenerImpl#onTrackerStateChanged",
            "onUpdate() -> trackerState=${trackerState.name}"
        )


        when (trackerState) {
            // No state change for a tracker that is not loaded.
            TrackerState.NOT_LOADED -> {
            }
            TrackerState.CHECK_IN -> {
                // Readiness is re-evaluated only when the state value is 1; CHECK_IN is ignored in
                // every other state.
                if (journeyStateManager.state.value == 1) {
                    // Starts empty and each failed check adds a reason; ready is requested only if
                    // none was added, e.g. low accuracy plus airplane mode yields both reasons and
                    // a not-ready request.
                    val notReadyReasons =
                        EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
                if (!(journeyContext.positionMonitor as PositionMonitorImpl).positionProvider.isHighAccuracyEnabled()) {
                    notReadyReasons.add(
                        JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
                    )
                    }
                    // A null current connection counts as no connection and adds CONNECTIVITY.
                    if ((connectivityContext as ConnectivityMonitorImpl).currentConnection()?.hasConnection() == true) {
                        notReadyReasons.remove(JourneyTracking.NotReadyReason.CONNECTIVITY)
                    } else {
                        notReadyReasons.add(JourneyTracking.NotReadyReason.CONNECTIVITY)
                    }
                    if ((connectivityContext as ConnectivityMonitorImpl).connectivityProvider.isAirplaneModeEnabled()) {
                        notReadyReasons.add(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)
                    }
                    if (notReadyReasons.isEmpty()) {
                        journeyStateManager.requestReadyState2()
                    } else {
                        journeyStateManager.requestNotReadyState2(notReadyReasons)
                    }
                }
            }
            TrackerState.TRACKING -> {
                journeyContext.positionStatus.let {
                    // State value 1 goes straight to tracking; any other state first checks the
                    // position status and airplane mode.
                    if (journeyStateManager.state.value != 1) {
                        val airplaneModeEnabled =
                            (connectivityContext as ConnectivityMonitorImpl).connectivityProvider.isAirplaneModeEnabled()

                        // permission or settings problems, as well as airplane mode, make tracking idle
                        when (it) {
                            // These statuses always fall through to the idle handling below,
                            // whatever the airplane mode.
                            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
                            PositionProviderStatus.RESOLUTION_REQUIRED,
                            PositionProviderStatus.NO_PERMISSION
                            -> {}
                            // These statuses resume tracking unless airplane mode is on; the
                            // return skips the idle handling, while airplane mode falls through to
                            // idle.
                            PositionProviderStatus.ENABLED,
                            PositionProviderStatus.DISABLED,
                            PositionProviderStatus.FAILED
                            -> {
                                if (!airplaneModeEnabled) {
                                    journeyStateManager.setStateToTracking2(tracker)
                                    return
                                }
                            }
                        }

                        // LOCATION_SERVICE_NOT_AVAILABLE is always present; the
                        // accuracy-permission reason is added only when coarse is granted without
                        // fine.
                        val idleReasons = EnumSet.of(JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
                        if(locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                            idleReasons.add(JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
                        }
                        // The listener gets whether the provider is enabled, the high accuracy
                        // flag and the permission before the state moves to idle.
                        stateChangeEventListener.invoke(
                            PositionProviderStatusChanged(
                                it == PositionProviderStatus.ENABLED,
                                (journeyContext.positionMonitor as PositionMonitorImpl).positionProvider.isHighAccuracyEnabled(),
                                locationPermissionChecker.locationPermission()
                            )
                        )
                        journeyStateManager.setStateToTrackingIdle2(idleReasons)
                        return
                    }

                    // Reached only when the state value was 1.
                    journeyStateManager.setStateToTracking2(tracker)
                }
            }

            // trackerData must be a TrackerData here; the cast throws otherwise.
            TrackerState.CHECKOUT -> {
                onTrackerCheckingOut(
                    (trackerData as TrackerData).checkingOutReasons
                )
            }

            TrackerState.CLOSING -> {
                Logger2.debug("JourneyTracking#TrackerListenerImpl", "trackerIsClosing()")
                // Closing is entered only from states 1, 7, 11 and 13; any other state ignores it.
                when (journeyStateManager.state.value) {
                    1, 7, 11, 13 -> {
                        journeyStateManager.setStateToClosing2()
                    }
                    else -> {}
                }
            }
            TrackerState.CLOSED -> {
                // Without TrackerData or a closing source, the closure is attributed to the app.
                val closingSource = (trackerData as? TrackerData)?.closingSource ?: JourneyTracking.ClosingSource.APP
                // The tracker must have an id by now; !! throws if it is null.
                journeyStateManager.setStateToClosed2(tracker.getTrackerId()!!, closingSource)
            }
        }
    }

    /**
     * Logs and delegates with the tracker's id, which may be null.
     */
    fun onError(tracker: SdkTrackerImpl, e: ApiException2) {
        Logger2.error("JourneyTracking#TrackerListenerImpl", "onError() -> trackerId=${tracker.getTrackerId()}")
        onTrackerError(e, tracker.getTrackerId())
    }

    /**
     * Two passes over the same code: the first when requests a state change, the second, in also,
     * builds an event for the listener. A return inside the first pass leaves the method before
     * also runs, so no event is sent.
     */
    fun onTrackerError(trackerException: ApiException2, trackerId: TrackerId?) {

        // Holds the state source; each check below reads its current value.
        val journeyState = journeyStateManager.state

        val trackingError = trackerException.errorCode
        val message = trackerException.message
        // The stack trace is logged only while logging is enabled.
        if (Logger2.enabled) {
            Log.e(
                "JourneyTracking#TrackerListenerImpl#trackerError",
                "TrackerExceptionType: type=$trackingError Message=$message",
                trackerException
            )
        }

        // update Journey State and Journey error
        when (trackingError) {
            ErrorCode.SERVER_SHUTDOWN_DURING_TRACKER_OPERATION -> {
                journeyStateManager.requestReadyState2()
            }
            ErrorCode.INVALID_TRACKER -> {}
            ErrorCode.SERVER_FAILURE -> {
                // Outside states 1, 2 and 3 the journey becomes not ready; inside them the method
                // returns, e.g. SERVER_FAILURE in state 2 changes nothing and emits no
                // ServerFailure.
                if (journeyState.value != 1 && journeyState.value != 2 && journeyState.value != 3) {
                    journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.SERVER_FAILURE)
                } else {
                    return
                }
            }
            ErrorCode.NETWORK_FAILURE -> {
                // Same rule and same SERVER_FAILURE reason as the branch above.
                if (journeyState.value != 1 && journeyState.value != 2 && journeyState.value != 3) {
                    journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.SERVER_FAILURE)
                } else {
                    return
                }
            }
            ErrorCode.CLIENT_FAILURE -> {
                journeyStateManager.requestReadyState2()
            }
            ErrorCode.NOT_TRACKING -> {
                journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.UNABLE_TO_DISPLAY_TICKET)
            }
            // TRACKER_NOT_ACTIVE is the server's answer when the user has no running tracker to resume
            ErrorCode.NO_ACTIVE_SERVICE, ErrorCode.TRACKER_NOT_ACTIVE -> {
                journeyStateManager.requestReadyState2()
            }
            ErrorCode.NO_NEARBY_STATION -> {
                // Only state 5 reacts; other states keep their state but still emit the
                // ServerFailure event below.
                if (journeyState.value == 5) {
                    journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                } else Unit
            }
            ErrorCode.GENERAL_FAILURE -> {
                if (journeyState.value == 5) {
                    Logger2.debug("JourneyTracking#TrackerListenerImpl#trackerError", "From: ${journeyState.javaClass.simpleName} To: TEMPORARY_FAILURE")
                    journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.SERVER_FAILURE)
                } else Unit
            }
            // With no tracker id nothing is closed, and the event pass below also yields null.
            ErrorCode.TRACKER_HAS_BEEN_MERGED -> trackerId?.let {
                journeyStateManager.setStateToClosed2(it, JourneyTracking.ClosingSource.BACKEND)
            }
            ErrorCode.SAME_JOURNEY_TRACKED_ON_OTHER_CLIENT, ErrorCode.TRACKING_ELSEWHERE -> {
                journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
            }
            ErrorCode.CLIENT_TOO_OLD -> {
                journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.EXPIRED_CLIENT)
            }
            ErrorCode.FIRST_TICKET_UNAVAILABLE -> {
                journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.SERVER_FAILURE)
            }
            // the remaining error types, such as empty responses
            else -> {
                // Only state 5 becomes not ready for CONNECTIVITY; the event below is still a
                // ServerFailure.
                if (journeyState.value == 5) {
                    journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.CONNECTIVITY)
                } else Unit
            }
        }.also {
            // Computed after the state request; null means no event, as for INVALID_TRACKER and
            // NOT_TRACKING.
            val reason =
                when (trackingError) {
                    ErrorCode.SERVER_SHUTDOWN_DURING_TRACKER_OPERATION -> ServerFailure(trackerException.code)
                    ErrorCode.INVALID_TRACKER -> null
                    ErrorCode.SERVER_FAILURE -> ServerFailure(trackerException.code)
                    ErrorCode.NETWORK_FAILURE -> ServerFailure(trackerException.code)
                    // A fresh position is fetched and mapped into the event only for these codes.
                    ErrorCode.CLIENT_FAILURE -> OtherCheckinError(
                        ListResultMapper.toResult(journeyContext.getFreshPosition())
                    )
                    ErrorCode.NOT_TRACKING -> null
                    ErrorCode.NO_ACTIVE_SERVICE, ErrorCode.TRACKER_NOT_ACTIVE -> OtherCheckinError(
                        ListResultMapper.toResult(journeyContext.getFreshPosition())
                    )
                    ErrorCode.NO_NEARBY_STATION -> ServerFailure(trackerException.code)
                    ErrorCode.GENERAL_FAILURE -> ServerFailure(trackerException.code)
                    ErrorCode.TRACKER_HAS_BEEN_MERGED -> {
                        trackerId?.let { CheckingOutDoneEvent(it) }
                    }
                    ErrorCode.SAME_JOURNEY_TRACKED_ON_OTHER_CLIENT, ErrorCode.TRACKING_ELSEWHERE -> TrackingElsewhereEvent
                    ErrorCode.CLIENT_TOO_OLD -> ExpiredClientEvent
                    ErrorCode.FIRST_TICKET_UNAVAILABLE -> ServerFailure(trackerException.code)
                    else -> ServerFailure(trackerException.code)
                }
            // Only a non-null reason reaches the listener.
            if (reason != null) {
                stateChangeEventListener.invoke(reason)
            }
        }
    }

    /**
     * Checkout starts only from states 1, 7 and 13; unlike closing, state 11 is ignored, and null
     * reasons are passed through unchanged.
     */
    fun onTrackerCheckingOut(checkingOutReasons: Set<*>?) {
        Logger2.debug(
            "JourneyTracking#TrackerListenerImpl",
            "trackerIsCheckingOut() -> $checkingOutReasons"
        )
        when (journeyStateManager.state.value) {
            1, 7, 13 -> {
                journeyStateManager.setStateToCheckingOut2(checkingOutReasons)
            }
            else -> { }
        }
    }


    fun onWarning(trackerWarning: TrackerWarning) {
        Logger2.debug("JourneyTracking#TrackerListenerImpl", "onWarning() ->${trackerWarning.name}")
        when(trackerWarning) {
            // Every warning other than CHECKOUT_WARNING is ignored.
            TrackerWarning.CHECKOUT_WARNING -> {
                checkoutWarningListener?.let {
                    // The listener is captured when the warning arrives and called on the main
                    // dispatcher in the SDK scope, so the call runs after onWarning returns.
                    sdkScope.launch(dispatcherProvider.main) {
                        it.onCheckoutWarning()
                    }
                }
            }
            else -> {}
        }
    }


}
