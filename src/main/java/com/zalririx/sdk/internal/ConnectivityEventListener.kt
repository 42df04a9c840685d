/*
 * Reacts to connectivity events by moving the journey state through JourneyStateManager. Each
 * event is sorted into lost or regained connectivity, and the handler then acts on the current
 * state's value. On loss it adds a connectivity or airplane-mode reason; on regain it removes
 * those reasons and may ask for the ready or tracking state. On regain, compatibility is rechecked
 * through CompatibilityStateHolder when it still reports a not-ready reason.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.ConnectivityEvent.Connection
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import java.util.EnumSet

internal class ConnectivityEventListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityStateHolder,
) : EventSink {
    override fun accept(event: Any?) {
        // Anything other than a ConnectivityEvent, null included, makes this cast throw.
        onConnectivityEvent(event as ConnectivityEvent)
    }

    fun onConnectivityEvent(event: ConnectivityEvent) {
        val connectivity = event.connection
        val isAirplaneModeActive = event.flightMode

        Logger2.debug(
            "JourneyTracking#ConnectivityEventListener#onConnectivityEvent",
            "ConnectivityEvent: connection: $connectivity flightMode: $isAirplaneModeActive"
        )

        // A null connection is handled the same as none.
        when (event.connection) {
            Connection.none, null -> {
                onConnectivityGone(event.flightMode)
            }

            Connection.cellular, Connection.wifi, Connection.other -> {
                onConnectivityBack(event.flightMode)
            }
        }
    }

    fun onConnectivityGone(isAirplaneModeActive: Boolean) {
        val state = journeyStateManager.state
        Logger2.debug(
            "JourneyTracking#ConnectivityEventListener",
            "connectivityGone() state=${state.name} flightMode=$isAirplaneModeActive"
        )

        when (state.value) {
            3 -> {
                if (isAirplaneModeActive) {
                    journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)
                } else {
                    journeyStateManager.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.CONNECTIVITY)
                }
            }

            2 -> {
                // The set is cloned so that the current state's reasons are not changed in place.
                // add returns false when CONNECTIVITY is already there, so a repeated loss causes
                // no new transition.
                val newReasons = (state as NotReadyState).reasons.clone()
                val isChanged = newReasons.add(JourneyTracking.NotReadyReason.CONNECTIVITY)
                if (isChanged) {
                    journeyStateManager.requestNotReadyState2(newReasons)
                }
            }

            7 -> {
                // From value 7 only flight mode changes the state; a plain loss of connection
                // leaves it as it is.
                if (isAirplaneModeActive) {
                    journeyStateManager.setStateToTrackingIdleWithReasons(
                        JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE
                    )
                }
            }

            else -> {}
        }
    }

    fun onConnectivityBack(isAirplaneModeActive: Boolean) {
        val state = journeyStateManager.state
        Logger2.debug(
            "JourneyTracking#ConnectivityEventListener",
            "connectivityBack() state=${state.name}"
        )

        when (state.value) {
            2 -> {
                if (compatibilityChecker.compatibility.toNotReadyReason() != null) {
                    compatibilityChecker.checkCompatibility()
                }

                // The reasons are copied into a fresh set, so the current state's reasons stay
                // untouched while CONNECTIVITY and SERVER_FAILURE are removed.
                val newReasons =
                    EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
                newReasons.addAll((state as NotReadyState).reasons)

                newReasons.removeAll(
                    EnumSet.of(
                        JourneyTracking.NotReadyReason.CONNECTIVITY,
                        JourneyTracking.NotReadyReason.SERVER_FAILURE
                    )
                )

                if (isAirplaneModeActive) {
                    newReasons.add(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)
                } else if (newReasons.remove(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)) {
                    (journeyContext.positionMonitor as PositionMonitorImpl).updateInterval(delay = 0L)
                }

                // Example: with flight mode off, reasons {CONNECTIVITY, AIRPLANE_MODE_ENABLED}
                // empty out, so ready is requested. requestReadyState2 still runs its own checks
                // and may settle on not ready.
                if (newReasons.isEmpty()) {
                    journeyStateManager.requestReadyState2()
                } else {
                    journeyStateManager.requestNotReadyState2(newReasons)
                }
            }

            11 -> {
                // From value 11, a status in the first group changes nothing. A status in the
                // second group resumes tracking unless flight mode is on.
                when (journeyContext.positionStatus) {
                    PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
                    PositionProviderStatus.RESOLUTION_REQUIRED,
                    PositionProviderStatus.NO_PERMISSION -> {
                    }

                    PositionProviderStatus.ENABLED,
                    PositionProviderStatus.DISABLED,
                    PositionProviderStatus.FAILED -> {
                        if (!isAirplaneModeActive) {
                            journeyStateManager.setStateToTracking2(journeyContext.tracker)
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
