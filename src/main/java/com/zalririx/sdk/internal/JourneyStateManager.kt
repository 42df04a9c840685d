/*
 * Holds the journey's current state and guards moves to a new one. Most transition methods compare
 * the current state's value with the values they may start from. They then either call setStateTo
 * or log an invalid transition and leave the state alone. setStateTo is the only writer: it stores
 * the state, publishes its public form, launches a collector, emits tracking-idle reasons,
 * notifies listeners, and finally lets the state apply itself and check in. Most transitions hold
 * stateLock, and JVM monitors are reentrant, so they can call setStateTo and one another on the
 * same thread.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.journey.state.PublicJourneyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.EnumSet

internal class JourneyStateManager(
    internal val journeyContext: JourneyContext,
    journeyStateFactory: JourneyStateFactory,
    private val flushingScheduler: FlushingScheduler,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val stationLookupInformer: StationLookupSwitch,
    internal val journeyStateInformer: JourneyStateHolder,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: MarkerX3,
) {

    /**
     * Written only in setStateTo, under stateLock. The transition checks hold that lock too, so no
     * two transitions pass their checks at once; only the check-in's check reads it without it.
     */
    internal var state: BaseState = InitialState()
        private set
    /**
     * Guarded by its own monitor rather than stateLock. setStateTo notifies a copy, so a listener
     * may add or remove listeners while being called.
     */
    private val listeners: MutableSet<JourneyStateListener> = mutableSetOf()
    /**
     * Because monitors are reentrant, requestReadyState2 can call requestNotReadyState2 and
     * setStateTo while it already holds this lock.
     */
    private val stateLock = Any()

    fun addListener(listener: JourneyStateListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: JourneyStateListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    fun requestReadyState2(): Unit = synchronized(stateLock) {
        Logger2.debug(
            TAG,
            "requestReadyState() current: " + state.name
        )

        // Ready may be requested only from values 1, 2, 3, 5 and 19; any other value only logs an
        // error.
        val canReachReadyState = when (state.value) {
            1, 2, 3, 5, 19 -> true
            else -> false
        }
        if (canReachReadyState) {
            // preflight checks of system components

            val reasons: EnumSet<JourneyTracking.NotReadyReason> =
                EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)

            // Check for necessary location permissions
            if (!locationPermissionChecker.hasAllLocationPermissions() || !locationPermissionChecker.isLocationManagerEnabled()) {
                reasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            }

            // Check for coarse permission granted without fine permission
            if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()
            ) {
                reasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            }

            val positionProviderStatus = journeyContext.positionMonitor.accuracyChecker

            // Check if the position accuracy is sufficient
            if (!positionProviderStatus.isAccuracySufficient()) {
                reasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
            }

            // Check if station lookup is enabled
            if (!stationLookupInformer.isStationLookupEnabled()) {
                reasons.add(JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED)
            }

            // All failed checks are gathered first. For example, missing permissions plus disabled
            // station lookup give one not-ready state with both LOCATION_SERVICE_NOT_AVAILABLE and
            // STATION_LOOKUP_DISABLED. The return leaves the function and releases the lock.
            if (reasons.isNotEmpty()) {
                requestNotReadyState2(reasons)
                return
            }

            // A fresh position is asked for only after every system check has passed.
            val freshPosition = journeyContext.getFreshPosition()
            if (freshPosition == null) {
                // No position yet: not ready while stations are loading
                requestNotReadyStateForReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
                return
            }

            // Ready needs a primary station, so an empty station list gives NO_NEARBY_STATION
            // instead.
            if (freshPosition.stations.isEmpty()) {
                Logger2.info(
                    TAG,
                    "requestReadyState() not possible without stations. Will request NOT_READY state.",
                )
                requestNotReadyStateForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                return
            }

            // A null from splitFirst is thrown to the caller as IndexOutOfBoundsException, with
            // the state unchanged.
            val primaryStation = freshPosition.stations.splitFirst()
                ?: throw IndexOutOfBoundsException("Empty list doesn't contain element at index 0.")
            setStateTo(ReadyState(primaryStation))
        } else {
            Logger2.error(
                TAG,
                "requestReadyState() Invalid transition from: " + state.name + " to:READY"
            )
        }
    }

    fun setStateTo(newState: BaseState) {
        synchronized(stateLock) {
            Logger2.debug(TAG, "Apply new SDK state: " + newState::class.simpleName)

            state = newState

            // The public form is stored before the listeners run. Listeners receive that stored
            // value, not the internal state.
            val publicState = PublicJourneyState.from(newState, journeyContext.tracker)
            journeyStateInformer.state = publicState

            val collector = JourneyStateCollector(this@JourneyStateManager)
            // The collector is launched without waiting for it, so it runs on the main dispatcher
            // apart from stateLock.
            sdkScope.launch(dispatcherProvider.main) {
                collector.collect()
            }

            val newTrackingIdleState = state as? IdleJourneyState

            // Only idle states reach the tracking-idle emitter. Both casts throw if the registry
            // or the state is of another type.
            if (newTrackingIdleState != null) {
                (journeyContext.trackingIdleListenerRegistry as TrackingIdleEmitter).emit((newTrackingIdleState as TrackingIdleState).reasons)
            }

            val listenersCopy = synchronized(listeners) { listeners.toList() }
            for (listener in listenersCopy) {
                listener.onJourneyState(journeyStateInformer.state)
            }

            val newState = state

            // applyTo and checkIn run last and still under stateLock, so no transition that takes
            // the lock can run between them.
            newState.applyTo(journeyContext)
            newState.checkIn()
        }
    }

    fun setStateToTracking2(tracker: Tracker) {
        // From value 1 or 5, flushing starts for the tracker's id first, and a null id throws
        // before any state change. From value 11, only the state changes.
        synchronized(stateLock) { when (state.value) {
            1, 5 -> {
                // start tracking
                flushingScheduler.startFlushing2(tracker.trackerId!!)

                setStateTo(TrackingState())
            }

            11 -> setStateTo(TrackingState())

            else -> {
                Logger2.error(
                    TAG,
                    "#setStateToTracking() Invalid transition from: " + state.name + " to: TRACKING"
                )
            }
        } }
    }

    fun setStateToTrackingIdleWithReasons(
        first: JourneyTracking.TrackingIdleReason,
        vararg rest: JourneyTracking.TrackingIdleReason,
    ) {
        // Taking the first reason separately keeps the set from being empty.
        setStateToTrackingIdle2(EnumSet.of(first, *rest))
    }

    fun setStateToTrackingIdle2(reasons: EnumSet<JourneyTracking.TrackingIdleReason>): Unit = synchronized(stateLock) {
        val canReachTrackingIdleState = when (state.value) {
            7, 11 -> true
            else -> false
        }
        if (canReachTrackingIdleState) {
            setStateTo(TrackingIdleState(reasons = reasons))
        } else {
            Logger2.error(
                TAG,
                "#setStateToTrackingIdle() Invalid transition from: " + state.name + " to: TRACKING_IDLE"
            )
        }
    }

    fun requestNotReadyStateForReason(first: JourneyTracking.NotReadyReason) {
        val newReasons = EnumSet.of(first)
        requestNotReadyState2(newReasons)
    }

    fun requestNotReadyState2(reasons: EnumSet<JourneyTracking.NotReadyReason>): Unit = synchronized(stateLock) {
        Logger2.debug(
            TAG,
            "requestNotReadyState() current: " + state.name
        )

        // From value 2, the old reasons are compared first. Values 1, 3, 5 and 19 always move, and
        // any other value only logs an error.
        val isStateChanged = when (state.value) {
            2 -> {
                val oldReasons = (state as NotReadyState).reasons
                // same reasons: nothing to change
                if (reasons.containsAll(oldReasons) && oldReasons.size == reasons.size) return
                true
            }

            1, 3, 5, 19 -> true
            else -> false
        }

        if (isStateChanged) {
            setStateTo(NotReadyState(reasons = reasons))
        } else {
            Logger2.error(
                TAG,
                "#requestNotReadyState() Invalid transition from: " + state.name + " to: NOT_READY"
            )
        }
    }

    fun setStateToCheckingIn2(checkInParamsWithPositions: CheckInParamsWithPositions) {
        if (state.value == 3) {
            // The tracker's checkIn is started before the state moves to checking in.
            journeyContext.tracker.checkIn(checkInParamsWithPositions)
            setStateTo(CheckingInState(checkInParamsWithPositions))
        } else {
            Logger2.error(
                TAG,
                "#setStateToCheckingIn() Invalid transition from: " + state.name + " to: CHECKING_IN"
            )
            // Resuming with InvalidState means the caller's suspended check-in is not left
            // waiting.
            checkInParamsWithPositions.continuation.resumeWith(CheckInError.InvalidState)
        }
    }

    fun setStateToCheckingOut2(reasons: Set<JourneyTracking.CheckingOutReason>): Unit = synchronized(stateLock) {
        val canReachCheckingOutState = when (state.value) {
            // Checking out may start only from values 1, 7 and 13.
            1, 7, 13 -> true
            else -> false
        }
        if (canReachCheckingOutState) {
            val checkingOutState = CheckingOutState(reasons)
            setStateTo(checkingOutState)
        } else {
            Logger2.error(
                TAG,
                "#setStateToCheckingOut() Invalid transition from: " + state.name + " to: CHECKING_OUT"
            )
        }
    }

    fun setStateToClosing2(): Unit = synchronized(stateLock) {
        val canReachClosingState = when (state.value) {
            // Closing may be requested from the same values as checking out, plus 11.
            1, 7, 11, 13 -> true
            else -> false
        }
        if (canReachClosingState) {
            // Flushing for closing starts before the state becomes closing. Without a tracker id
            // only the error is logged: there is no flushing and no state change.
            val trackerId = journeyContext.tracker.trackerId
            if (trackerId != null) {
                flushingScheduler.startFlushingForClosing2(trackerId)

                setStateTo(ClosingState())
            } else {
                Logger2.error(
                    TAG,
                    "requestClosingState() trackerId was null"
                )
            }
        } else {
            Logger2.error(
                TAG,
                "#setStateToClosing() Invalid transition from: " + state.name + " to: CLOSING"
            )
        }
    }

    fun setStateToClosed2(
        trackerId: TrackerId,
        closingSource: JourneyTracking.ClosingSource,
    ): Unit = synchronized(stateLock) {
        when (state.value) {
            7, 11, 13, 17,
            -> {
                // Stop flushing
                flushingScheduler.stopFlushing2(trackerId)

                // Perform closing
                setStateTo(ClosedTrackingState(trackerId, closingSource))
            }

            else -> {
                Logger2.error(
                    TAG,
                    "#setStateToClosed() Invalid transition from: " + state.name + " to: CLOSED"
                )
            }
        }
    }

    private companion object {
        private const val TAG = "JourneyStateManager"
    }

    /**
     * Moves to the given sync state whatever the current state, so that the tracker is synced
     * again; the station lookup asks for it when the user is not authorized.
     */
    fun requestSync(syncState: BaseState) {
        Logger2.debug(TAG, "requestSync() current: " + state.name)
        // There is no source-state check here; setStateTo takes the lock itself.
        setStateTo(syncState)
    }

    /**
     * The transitions under the names the listeners call them by.
     */
    fun requestReadyState() = requestReadyState2()

    /**
     * Each of these forwards unchanged to the matching numbered method, so that method's state
     * checks still apply.
     */
    fun requestNotReadyState(reasons: EnumSet<JourneyTracking.NotReadyReason>) = requestNotReadyState2(reasons)

    fun setStateToTrackingIdle(reasons: EnumSet<JourneyTracking.TrackingIdleReason>) = setStateToTrackingIdle2(reasons)

    fun requestTrackingState(tracker: Tracker) = setStateToTracking2(tracker)

    fun addStateListener(listener: JourneyStateListener) = addListener(listener)

    /**
     * A reason that keeps the journey from being tracked here, such as tracking elsewhere, turns
     * it not ready.
     */
    fun setStateToTrackingIdle(reason: JourneyTracking.NotReadyReason) = requestNotReadyStateForReason(reason)
}
