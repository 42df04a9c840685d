/*
 * Drives the journey-tracking state machine: `reduce` picks a per-state reducer from the current
 * JourneyState subtype, and that reducer maps one CheckInRequest to the next state, or to null
 * when nothing should change. Not-ready and tracking-idle reasons are recomputed from (reason,
 * predicate) pairs by applyPredicates. notReadyFrom then decides whether the updated NotReady set
 * is kept, replaced by LOADING_STATIONS, or dropped. stationLookupToState turns a station lookup
 * result into Ready or NotReady. Apart from debug logging, each call depends only on the given
 * state and event, and events a state does not handle are logged as ignored or unexpected and
 * yield null.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.CONNECTIVITY
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.EXPIRED_CLIENT
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOADING_STATIONS
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.NO_NEARBY_STATION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.SERVER_FAILURE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import nonempty.toNonEmptySetOrNull
import java.util.Collections.singleton
import com.zalririx.sdk.internal.FlushingEvent as FlushingEventMessage
import com.zalririx.sdk.internal.Lifecycle as LifeCycleEventMessage

/**
 * Changes the [JourneyState] to another [JourneyState] in response to an event.
 * Implemented as a reducer.
 *
 * @param [journeyState] the current Journey State.
 * @param [stateChangeEvent] an input that has the potential to change the Journey State.
 *
 * @return the next Journey State.
 * If `null`, then it means that the input has been ignored and should not cause a state
 * change.
 */
internal fun reduce(
    journeyState: JourneyState,
    stateChangeEvent: CheckInRequest,
): JourneyState? =
    when (journeyState) {
        is JourneyStateWithTracker.Sync -> journeyState.reduceSync(stateChangeEvent)
        is JourneyStateWithTracker.CheckingIn -> journeyState.reduceCheckingIn(stateChangeEvent)
        is JourneyStateWithTracker.CheckingOut -> {
            // In CheckingOut, a stop request moves to Closing and a closing event finishes the
            // journey as Closed. A repeated CheckOut yields a fresh CheckingOut with an empty
            // reason set, dropping any reasons the current state held.
            when (stateChangeEvent) {
                // Bare names like TrackingStopEvent are matched by equality, while `is` branches
                // match by type.
                TrackingStopEvent -> JourneyStateWithTracker.Closing(journeyState.tracker)
                is ClosingEvent -> JourneyStateWithTracker.Closed(
                    (journeyState.tracker as SdkTrackerImpl).trackerId!!,
                    when (stateChangeEvent.checkoutReason) {
                        // Only the two backend checkout reasons give a BACKEND closing source;
                        // every other reason maps to APP. The cast to SdkTrackerImpl and the `!!`
                        // on trackerId throw if the tracker does not meet those conditions.
                        CheckoutReason.BACKEND_AUTO_CLOSE, CheckoutReason.BACKEND_ZOMBIE_CLOSE ->
                            JourneyTracking.ClosingSource.BACKEND

                        else -> JourneyTracking.ClosingSource.APP
                    },
                )

                is CheckOut -> JourneyStateWithTracker.CheckingOut(
                    journeyState.tracker,
                    reasons = setOf(),
                )

                // Readiness signals arriving during checkout return null, so they neither
                // interrupt nor change the checkout that is in progress.
                LocationServiceUnavailableEvent,
                is NetworkConnectivityChanged, is ServerFailure, is PositionProviderStatusChanged,
                -> { // TODO: really ignore locations during checking out?
                    null
                }

                is LifeCycleEventMessage -> {
                    // Lifecycle messages are logged as ignored in yellow, while the group below is
                    // logged as unexpected in red; both yield null.
                    journeyState.logIgnored(stateChangeEvent)
                    null
                }

                is FlushingEventMessage,
                is StationsUpdated,
                is TrackerCreatedEvent,
                is CheckingOutDoneEvent,
                is TrackerResumed,
                TrackingElsewhereEvent,
                ExpiredClientEvent,
                is OtherCheckinError,
                is CheckIn,
                -> {
                    // Events grouped here are not expected while checking out, so they are
                    // reported in red and the state is left as it is.
                    journeyState.logUnexpected(stateChangeEvent)
                    null
                }
                else -> null
            }
        }

        is JourneyStateWithTracker.Closing -> {
            // In Closing, a flushing message completes the close with an APP source, and a closing
            // event completes it with a source derived from its checkout reason.
            when (stateChangeEvent) {
                is FlushingEventMessage -> {
                    val source = JourneyTracking.ClosingSource.APP
                    // Requires the tracker to be a SdkTrackerImpl with a non-null trackerId. Otherwise
                    // the cast or the !! throws instead of returning a state.
                    JourneyStateWithTracker.Closed(
                        (journeyState.tracker as SdkTrackerImpl).trackerId!!,
                        closingSource = source,
                    )
                }
                is ClosingEvent ->
                    JourneyStateWithTracker.Closed(
                        (journeyState.tracker as SdkTrackerImpl).trackerId!!,
                        when (stateChangeEvent.checkoutReason) {
                            // Same mapping as in CheckingOut: the two backend reasons give BACKEND
                            // and anything else gives APP.
                            CheckoutReason.BACKEND_AUTO_CLOSE, CheckoutReason.BACKEND_ZOMBIE_CLOSE ->
                                JourneyTracking.ClosingSource.BACKEND
                            else -> JourneyTracking.ClosingSource.APP
                        },
                    )
                LocationServiceUnavailableEvent, is NetworkConnectivityChanged, is ServerFailure,
                is PositionProviderStatusChanged,
                -> null // do nothing already checked out or checking out - location can be ignored

                is LifeCycleEventMessage -> {
                    // Lifecycle messages are only logged here; they never finish or cancel the
                    // close.
                    journeyState.logIgnored(stateChangeEvent)
                    null
                }

                is StationsUpdated, is TrackerCreatedEvent, is CheckingOutDoneEvent,
                is TrackerResumed, TrackingElsewhereEvent, TrackingStopEvent,
                is OtherCheckinError,
                ExpiredClientEvent,
                is CheckIn, // TODO: ProblemReported ?
                is CheckOut,
                -> {
                    // Any of these reaching a closing journey is reported as unexpected and leaves
                    // Closing in place.
                    journeyState.logUnexpected(stateChangeEvent)
                    null
                }
                else -> null
            }
        }

        is JourneyStateWithTracker.Closed -> journeyState.reduceClosed(stateChangeEvent)
        is JourneyStateWithTracker.NotReady ->
            journeyState.reduceNotReady(
                stateChangeEvent,
            )

        is JourneyStateWithTracker.Ready -> journeyState.reduceReady(stateChangeEvent)
        is JourneyStateWithTracker.Tracking -> journeyState.reduceTracking(stateChangeEvent)
        is JourneyStateWithTracker.TrackingIdle ->
            journeyState.reduceTrackingIdle(
                stateChangeEvent,
            )
        else -> null
    }

/**
 * Sync holds no reasons, so connectivity is evaluated against an empty set. Example: airplane mode
 * off with connectivity present makes both predicates false, the result equals the empty set,
 * notReadyFrom returns null, and Sync is kept. Airplane mode on without connectivity gives
 * {AIRPLANE_MODE_ENABLED, CONNECTIVITY}, which is returned as NotReady because the existing set
 * was empty.
 */
internal fun JourneyStateWithTracker.Sync.reduceSync(stateChangeEvent: CheckInRequest): JourneyState? {
    return when (stateChangeEvent) {
        is NetworkConnectivityChanged -> notReadyFrom(
            existingReasons = setOf(),
            listOf(
                (AIRPLANE_MODE_ENABLED typeTo { stateChangeEvent.isInAirplaneMode }),
                CONNECTIVITY typeTo { !stateChangeEvent.hasConnectivity },
            ),
        )

        is ServerFailure -> JourneyStateWithTracker.NotReady(singleton(SERVER_FAILURE))
        is StationsUpdated -> stateChangeEvent.stationsResult.stationLookupToState()
        is TrackerResumed -> JourneyStateWithTracker.Tracking(stateChangeEvent.tracker)

        // Single-cause events build a NotReady with exactly one reason; nothing is merged because
        // Sync carries no reasons.
        LocationServiceUnavailableEvent -> JourneyStateWithTracker.NotReady(
            singleton(LOCATION_SERVICE_NOT_AVAILABLE),
        )

        TrackingElsewhereEvent -> JourneyStateWithTracker.NotReady(singleton(TRACKING_ELSEWHERE))
        ExpiredClientEvent -> JourneyStateWithTracker.NotReady(singleton(EXPIRED_CLIENT))
        is ClosingEvent, is FlushingEventMessage,
        is LifeCycleEventMessage, is CheckIn, is CheckOut,
        -> {
            // Commands and closing or flushing messages have no meaning before readiness is known,
            // so they are dropped with a yellow log.
            logIgnored(stateChangeEvent) // TODO check?
            null
        }

        is OtherCheckinError,
        is PositionProviderStatusChanged,
        is TrackerCreatedEvent,
        is CheckingOutDoneEvent,

        TrackingStopEvent,

        -> {
            // These events presume an active tracker or a pending request, which Sync does not
            // have, so they are flagged in red.
            logUnexpected(stateChangeEvent)
            null
        }
        else -> null
    }
}

/**
 * Writes a red debug line tagged "reducer" that contains both the state and the event, using their
 * string forms.
 */
internal fun JourneyState.logUnexpected(
    stateChangeEvent: CheckInRequest,
) {
    debug("reducer", ansiRed("unexpected $this + $stateChangeEvent"))
}

/**
 * Same tag as logUnexpected but in yellow, for events a state knowingly discards.
 */
internal fun JourneyState.logIgnored(stateChangeEvent: CheckInRequest) {
    debug("reducer", ansiYellow("Ignoring $this + $stateChangeEvent"))
}

/**
 * A TrackerCreatedEvent completes the check-in and moves to Tracking with the new tracker. A
 * ServerFailure passes an always-true predicate to notReadyFrom against an empty set, so it yields
 * NotReady({SERVER_FAILURE}).
 */
internal fun JourneyStateWithTracker.CheckingIn.reduceCheckingIn(stateChangeEvent: CheckInRequest): JourneyState? {
    return when (stateChangeEvent) {
        is TrackerCreatedEvent -> JourneyStateWithTracker.Tracking(stateChangeEvent.tracker)
        // Client expiry replaces the pending check-in with a single-reason NotReady.
        ExpiredClientEvent -> JourneyStateWithTracker.NotReady(singleton(EXPIRED_CLIENT))
        is NetworkConnectivityChanged ->
            notReadyFrom(
                existingReasons = setOf(),
                listOf(
                    (AIRPLANE_MODE_ENABLED typeTo stateChangeEvent::isInAirplaneMode),
                    (CONNECTIVITY typeTo { !stateChangeEvent.hasConnectivity }),
                ),
            )

        is ServerFailure ->
            notReadyFrom(
                existingReasons = setOf(),
                listOf(SERVER_FAILURE typeTo { true }),
            )

        is PositionProviderStatusChanged ->
            emptySet<NotReadyReason>().applyPredicates(
                listOf(
                    LOCATION_SERVICE_NOT_AVAILABLE typeTo { !stateChangeEvent.enabled },
                    LOCATION_SERVICES_WRONG_ACCURACY typeTo { !stateChangeEvent.isAccuracyAppropriate },
                    LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION typeTo {
                        // The permission is compared by reference with COARSE. If none of the
                        // three predicates holds, the built set is empty, toNonEmptySetOrNull
                        // gives null, and CheckingIn is kept.
                        stateChangeEvent.locationPermission === LocationPermissionChecker.LocationPermission.COARSE
                    },
                ),
            ).toNonEmptySetOrNull()?.let { JourneyStateWithTracker.NotReady(it) }

        // An unavailable location service aborts the check-in with one reason instead of going
        // through predicate evaluation.
        LocationServiceUnavailableEvent ->
            JourneyStateWithTracker.NotReady(
                singleton(LOCATION_SERVICE_NOT_AVAILABLE),
            )

        // Tracking on another device or session also abandons the pending check-in.
        TrackingElsewhereEvent -> JourneyStateWithTracker.NotReady(singleton(TRACKING_ELSEWHERE))

        // Questionable
        is OtherCheckinError -> stateChangeEvent.stationsResult.stationLookupToState()

        is LifeCycleEventMessage -> {
            // Lifecycle messages do not affect a check-in that is in progress.
            logIgnored(stateChangeEvent)
            null
        }

        is ClosingEvent, TrackingStopEvent, is FlushingEventMessage, is StationsUpdated,
        is CheckingOutDoneEvent, is TrackerResumed,
        is CheckIn, is CheckOut,
        -> {
            // Events implying an existing or finished journey are inconsistent with a pending
            // check-in and are flagged.
            logUnexpected(stateChangeEvent)
            null
        }
        else -> null
    }
}

/**
 * After a journey is Closed, readiness signals lead back to NotReady or, through a station result,
 * to Ready. CheckIn and CheckOut are not accepted here and are logged as unexpected.
 */
internal fun JourneyStateWithTracker.Closed.reduceClosed(stateChangeEvent: CheckInRequest): JourneyState? {
    return when (stateChangeEvent) {
        is NetworkConnectivityChanged ->
            notReadyFrom(
                existingReasons = setOf(),
                listOf(
                    (AIRPLANE_MODE_ENABLED typeTo stateChangeEvent::isInAirplaneMode),
                    (CONNECTIVITY typeTo { !stateChangeEvent.hasConnectivity }),
                ),
            )

        is ServerFailure -> JourneyStateWithTracker.NotReady(singleton(SERVER_FAILURE))
        is StationsUpdated -> stateChangeEvent.stationsResult.stationLookupToState() // TODO check
        // Replaces the closed state with a single-reason NotReady; there is no reason set to merge
        // into.
        LocationServiceUnavailableEvent ->
            JourneyStateWithTracker.NotReady(
                singleton(LOCATION_SERVICE_NOT_AVAILABLE),
            )

        // Client expiry from Closed behaves as it does from Sync and Ready.
        ExpiredClientEvent -> JourneyStateWithTracker.NotReady(singleton(EXPIRED_CLIENT))
        is LifeCycleEventMessage -> {
            // Lifecycle messages leave the closed journey in place.
            logIgnored(stateChangeEvent)
            null
        }

        is ClosingEvent,
        is FlushingEventMessage,

        // TODO: checkin, checkout here ?
        is CheckIn, is CheckOut,
        TrackingElsewhereEvent, is TrackerResumed, is PositionProviderStatusChanged,
        // Weird
        TrackingStopEvent, is OtherCheckinError, is TrackerCreatedEvent, is CheckingOutDoneEvent,
        -> {
            // Everything in this group, including new check-in or check-out requests, returns null
            // from Closed.
            logUnexpected(stateChangeEvent)
            null
        }
        else -> null
    }
}

/**
 * NotReady merges events into its current reasons instead of starting over, so separate causes
 * build up until each one is cleared by its own predicate.
 */
internal fun JourneyStateWithTracker.NotReady.reduceNotReady(stateChangeEvent: CheckInRequest): JourneyState? {
    return when (stateChangeEvent) {
        // Example: NotReady({CONNECTIVITY}) plus client expiry gives NotReady({CONNECTIVITY,
        // EXPIRED_CLIENT}). When EXPIRED_CLIENT is already present the set stays equal, but a new
        // NotReady is still returned rather than null.
        ExpiredClientEvent ->
            JourneyStateWithTracker.NotReady(
                this.reasons + EXPIRED_CLIENT,
            )
        // TODO check
        is NetworkConnectivityChanged ->
            notReadyFrom(
                existingReasons = this.reasons,
                listOf(
                    (AIRPLANE_MODE_ENABLED typeTo stateChangeEvent::isInAirplaneMode),
                    (CONNECTIVITY typeTo { !stateChangeEvent.hasConnectivity }),
                ),
            )

        is ServerFailure ->
            notReadyFrom(
                this.reasons,
                listOf(SERVER_FAILURE typeTo { true }),
            )

        is PositionProviderStatusChanged ->
            notReadyFrom(
                existingReasons = this.reasons,
                listOf(
                    LOCATION_SERVICE_NOT_AVAILABLE typeTo { !stateChangeEvent.enabled },
                    LOCATION_SERVICES_WRONG_ACCURACY typeTo { !stateChangeEvent.isAccuracyAppropriate },
                    LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION typeTo {
                        // Each of the three location reasons is added when its predicate holds and
                        // removed when it does not; reasons from other sources are left untouched.
                        stateChangeEvent.locationPermission === LocationPermissionChecker.LocationPermission.COARSE
                    },
                ),
            )

        is StationsUpdated -> {
            // "transient" reasons mean that stations will update the status,
            // "actionable" reasons mean that user should take some action before stations will update the status
            if (this.reasons.all { it.isTransient }) {
                // `all` on an empty reason set is true, so a reasonless NotReady also lets the
                // station result decide the next state.
                stateChangeEvent.stationsResult.stationLookupToState()
            } else if (setOf(
                    LOADING_STATIONS,
                    NO_NEARBY_STATION, STATION_LOOKUP_DISABLED,
                ).containsAll(this.reasons)
            ) {
                // TODO this is an issue! Do not use predicates! use data structures, functions, methods. Make everything reusable
                // special case - only station related reasons, so a station update may still change the status
                stateChangeEvent.stationsResult.stationLookupToState()
            } else {
                // At least one non-transient reason lies outside the three station-related
                // reasons, so the station update is dropped until that reason clears.
                null
            }
        }

        // The reason is added to the existing ones; adding one already present leaves the set
        // equal, but a new state is still returned.
        LocationServiceUnavailableEvent ->
            JourneyStateWithTracker.NotReady(
                this.reasons + LOCATION_SERVICE_NOT_AVAILABLE,
            )

        // Merged in the same way as the location-service reason above.
        TrackingElsewhereEvent ->
            JourneyStateWithTracker.NotReady(
                this.reasons + TRACKING_ELSEWHERE,
            )

        is ClosingEvent,

        is FlushingEventMessage,

        is LifeCycleEventMessage,

        is CheckIn, is CheckOut,
        is CheckingOutDoneEvent,
        -> {
            // Commands and closing, flushing or checkout-done messages do nothing while not ready.
            logIgnored(stateChangeEvent)
            null
        }

        // These events require a tracker or a pending check-in, which NotReady does not hold.
        TrackingStopEvent, is OtherCheckinError, is TrackerCreatedEvent, is TrackerResumed,
        -> {
            logUnexpected(stateChangeEvent)
            null
        }
        else -> null
    }
}

/**
 * Ready leaves for NotReady on any failing signal, building its reasons from an empty set, and a
 * CheckIn starts CheckingIn with the request's params.
 */
internal fun JourneyStateWithTracker.Ready.reduceReady(stateChangeEvent: CheckInRequest): JourneyState? {
    return when (stateChangeEvent) {
        // Expiry discards the known stations and reports a single reason.
        ExpiredClientEvent -> JourneyStateWithTracker.NotReady(singleton(EXPIRED_CLIENT))

        is NetworkConnectivityChanged ->
            notReadyFrom(
                existingReasons = setOf(),
                listOf(
                    (AIRPLANE_MODE_ENABLED typeTo stateChangeEvent::isInAirplaneMode),
                    (CONNECTIVITY typeTo { !stateChangeEvent.hasConnectivity }),
                ),
            )

        is ServerFailure ->
            notReadyFrom(
                existingReasons = setOf(),
                listOf(SERVER_FAILURE typeTo { true }),
            )

        is PositionProviderStatusChanged -> {
            // Built from an empty set because Ready holds stations, not reasons.
            val reasons = emptySet<NotReadyReason>().applyPredicates(
                listOf(
                    LOCATION_SERVICE_NOT_AVAILABLE typeTo { !stateChangeEvent.enabled },
                    LOCATION_SERVICES_WRONG_ACCURACY typeTo { !stateChangeEvent.isAccuracyAppropriate },
                    LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION typeTo {
                        stateChangeEvent.locationPermission === LocationPermissionChecker.LocationPermission.COARSE
                    },
                ),
            )
            // If no predicate holds, the location service is fine and Ready keeps its stations.
            if (reasons.isNotEmpty()) {
                JourneyStateWithTracker.NotReady(reasons)
            } else {
                null // do nothing
            }
        }

        is StationsUpdated -> {
            // Re-derives the state from the new lookup result so it can be compared with the
            // current stations.
            val stateAfter = stateChangeEvent.stationsResult.stationLookupToState() // TODO check
            // Stations are compared by equality; an identical FoundStations result gives null,
            // which avoids emitting an unchanged Ready, while a different list or a NotReady
            // result replaces this state.
            if (stateAfter is JourneyStateWithTracker.Ready && stateAfter.stations == this.stations) {
                // same stations: no state change
                null
            } else {
                stateAfter // update
            }
        }

        // An unavailable location service drops the stations and reports one reason.
        LocationServiceUnavailableEvent ->
            JourneyStateWithTracker.NotReady(
                singleton(LOCATION_SERVICE_NOT_AVAILABLE),
            )

        // Tracking elsewhere also drops the stations with a single reason.
        TrackingElsewhereEvent -> JourneyStateWithTracker.NotReady(singleton(TRACKING_ELSEWHERE))

        // TODO replace with a transition
        is CheckIn -> JourneyStateWithTracker.CheckingIn(stateChangeEvent.params)

        is ClosingEvent,
        is FlushingEventMessage,
        // TODO do nothing for LifeCycleEventMessage? Or clean predicates?
        is LifeCycleEventMessage,
        is CheckingOutDoneEvent, is CheckOut,
        -> {
            // Messages that do not start or end a journey leave Ready unchanged.
            logIgnored(stateChangeEvent) // TODO log if stationlookup is done
            null
        }

        is TrackerCreatedEvent, TrackingStopEvent, is OtherCheckinError, is TrackerResumed,
        -> { // weird
            // These presume an active or pending tracker, which Ready does not have.
            logUnexpected(stateChangeEvent)
            null
        }
        else -> null
    }
}

/**
 * While Tracking, client expiry, connectivity and server failures are absorbed. Location problems
 * move to TrackingIdle with the same tracker, CheckOut moves to CheckingOut with
 * NO_CHECKOUT_LOCATION, and a closing event moves to Closing.
 */
internal fun JourneyStateWithTracker.Tracking.reduceTracking(stateChangeEvent: CheckInRequest): JourneyState? {
    // Keeps the event in a local val even though an inspection suggests moving it into the when
    // subject; the lambdas below read it.
    @Suppress("MoveVariableDeclarationIntoWhen")
    val event = stateChangeEvent
    return when (event) {
        is ExpiredClientEvent -> null
        // TODO verify and log error
        is NetworkConnectivityChanged -> null
        is ServerFailure -> null // Weird
        // Idles the same tracker rather than ending it, so it can resume once the service returns.
        LocationServiceUnavailableEvent -> JourneyStateWithTracker.TrackingIdle(
            tracker,
            singleton(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE),
        )

        is PositionProviderStatusChanged ->
            emptySet<TrackingIdleReason>().applyPredicates(
                listOf(
                    TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE typeTo
                        { !event.enabled },

                    TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY typeTo
                        { !event.isAccuracyAppropriate },

                    TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION typeTo {
                        // Coarse-only permission is treated as an idle reason, compared by
                        // reference with COARSE.
                        event.locationPermission === LocationPermissionChecker.LocationPermission.COARSE
                    },
                ),
            ).let { reasons ->
                if (reasons.isNotEmpty()) {
                    // The tracker is carried over unchanged, together with every idle reason whose
                    // predicate held.
                    JourneyStateWithTracker.TrackingIdle(
                        tracker,
                        reasons,
                    )
                } else {
                    // All three location checks passed, so Tracking continues.
                    null
                }
            }

        is CheckOut -> JourneyStateWithTracker.CheckingOut(
            tracker,
            singleton(NO_CHECKOUT_LOCATION),
        )

        is ClosingEvent ->
            JourneyStateWithTracker.Closing(
                tracker,
            )

        is LifeCycleEventMessage -> {
            // Lifecycle messages do not interrupt an active tracking session.
            logIgnored(event)
            null
        }

        is StationsUpdated, is OtherCheckinError,
        is CheckIn, TrackingElsewhereEvent, is TrackerCreatedEvent,
        is TrackerResumed, // Weird
        is FlushingEventMessage,
        TrackingStopEvent, // Weird
        is CheckingOutDoneEvent,
        -> {
            // These events belong to other phases and are reported in red, leaving Tracking in
            // place.
            logUnexpected(event)
            null
        }
        else -> null
    }
}

/**
 * TrackingIdle resumes Tracking with the same tracker once its idle reasons are cleared, and moves
 * to Closing on a closing event.
 */
internal fun JourneyStateWithTracker.TrackingIdle.reduceTrackingIdle(stateChangeEvent: CheckInRequest): JourneyState? =
    when (stateChangeEvent) {
        is ExpiredClientEvent -> null // bug? wrong but we shouldn't take care of it TODO
        is NetworkConnectivityChanged ->
            if (stateChangeEvent.hasConnectivity && this.reasons.isEmpty()) {
                // An event with connectivity returns to Tracking only when no idle reasons are
                // currently held. Otherwise the idle state is kept as is.
                JourneyStateWithTracker.Tracking(tracker)
            } else {
                // Covers lost connectivity and any case where idle reasons remain.
                null
            }

        is PositionProviderStatusChanged ->
            this.reasons.applyPredicates(
                listOf(
                    TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE typeTo { !stateChangeEvent.enabled },
                    TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY typeTo { !stateChangeEvent.isAccuracyAppropriate },
                    TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION typeTo {
                        // The predicates are applied to the current reasons. Example:
                        // {LOCATION_SERVICE_NOT_AVAILABLE} with enabled, appropriate accuracy and
                        // non-coarse permission clears to empty and returns Tracking. The same
                        // event with COARSE permission gives
                        // {LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION}, which differs from
                        // the current set and yields a new TrackingIdle.
                        stateChangeEvent.locationPermission === LocationPermissionChecker.LocationPermission.COARSE
                    },
                ),
            ).let { reasons ->
                if (reasons.isEmpty()) {
                    // No idle reason is left, so the same tracker resumes.
                    JourneyStateWithTracker.Tracking(tracker)
                } else if (reasons != this.reasons) {
                    // Replaces the state only when the set actually changed.
                    JourneyStateWithTracker.TrackingIdle(
                        tracker,
                        reasons,
                    )
                } else {
                    // Same reasons as before, so no change is emitted.
                    null
                }
            }

        is ClosingEvent -> JourneyStateWithTracker.Closing(tracker)
        LocationServiceUnavailableEvent -> {
            // Avoids emitting an equal state when the reason is already held.
            if (TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE !in this.reasons) {
                JourneyStateWithTracker.TrackingIdle(
                    tracker,
                    this.reasons + TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE,
                )
            } else {
                null
            }
        }

        is LifeCycleEventMessage, is FlushingEventMessage, is ServerFailure, // weird
        -> {
            // These are logged and otherwise leave the idle session unchanged.
            logIgnored(stateChangeEvent)
            null
        }

        is StationsUpdated, is OtherCheckinError, TrackingElsewhereEvent, is TrackerCreatedEvent,
        TrackingStopEvent, is TrackerResumed, is CheckingOutDoneEvent,
        is CheckIn, is CheckOut, // TODO log only if checkin or stop
        -> {
            // Events from other phases, including check-in and check-out requests, are flagged and
            // leave the idle state untouched.
            logUnexpected(stateChangeEvent)
            null
        }
        else -> null
    }

// because we have several sources of checks and don't want to override/reset checks - do it one by one
internal fun notReadyFrom(
    existingReasons: Set<JourneyTracking.NotReadyReason>,
    newReasons: List<Pair<JourneyTracking.NotReadyReason, () -> Boolean>>,
): JourneyStateWithTracker.NotReady? =
    existingReasons.applyPredicates(newReasons)
        .let { updatedReasons ->
            if (updatedReasons == existingReasons) { // no update
                // An unchanged set suppresses the update. Example: NotReady({CONNECTIVITY})
                // receiving another no-connectivity event with airplane mode off.
                null
            } else if (updatedReasons.isNotEmpty() &&
                (
                    existingReasons.isEmpty() || existingReasons.any {
                        // A single non-transient existing reason is enough to keep the new set as
                        // is.
                        !it.isTransient
                    }
                    )
            ) {
                // Example: from Sync or Ready the existing set is empty, so a ServerFailure yields
                // NotReady({SERVER_FAILURE}) unchanged.
                JourneyStateWithTracker.NotReady(updatedReasons) // user action
            } else {
                // Reached when the updated set is empty, or when every existing reason is
                // transient. Example: NotReady({CONNECTIVITY}) regaining connectivity with
                // airplane mode off updates to the empty set and lands here, assuming CONNECTIVITY
                // is transient. From Sync, Ready, CheckingIn or Closed the existing set is empty,
                // so any non-empty result goes through the branch above instead.
                JourneyStateWithTracker.NotReady(
                    singleton(
                        LOADING_STATIONS,
                    ),
                ) // loading stations will resolve itself
            }
        }

/**
 * The when has no else branch, so it has to cover every StationsResult case; FoundStations is the
 * only one that gives Ready, and the others each give NotReady with one station-related reason.
 */
internal fun StationsResult.stationLookupToState(): JourneyState =
    when (this) {
        StationLookupDisabledState -> JourneyStateWithTracker.NotReady(
            singleton(
                NotReadyReason.STATION_LOOKUP_DISABLED,
            ),
        )

        is FoundStations -> JourneyStateWithTracker.Ready(stations)
        LoadingStationsState -> JourneyStateWithTracker.NotReady(
            singleton(NotReadyReason.LOADING_STATIONS),
        )

        NoNearbyStationState -> JourneyStateWithTracker.NotReady(
            singleton(NotReadyReason.NO_NEARBY_STATION),
        )
    }

// Adds each element whose predicate holds and removes each element whose predicate fails
internal fun <T : Any> Set<T>.applyPredicates(
    elementPredicatePairList: List<Pair<T, () -> Boolean>>,
): Set<T> {
    // Folds left to right starting from the receiver, so a later pair for the same element
    // overrides an earlier one. Example: {A} with [(A, false), (B, true)] gives {B}. Plus and
    // minus return new sets and leave the receiver as it was, and each predicate is called exactly
    // once, in list order.
    return elementPredicatePairList
        .fold(
            this,
            { acc, (value, predicate) ->
                if (predicate()) {
                    acc + value
                } else {
                    acc - value
                }
            },
        )
}

/**
 * Builds a reason/predicate pair; the predicate is only evaluated when applyPredicates runs.
 */
private infix fun NotReadyReason.typeTo(f: () -> Boolean): Pair<NotReadyReason, () -> Boolean> = Pair(this, f)

/**
 * Separate overload for idle reasons, so each pair list stays typed to a single reason enum.
 */
private infix fun TrackingIdleReason.typeTo(f: () -> Boolean): Pair<TrackingIdleReason, () -> Boolean> = Pair(this, f)
