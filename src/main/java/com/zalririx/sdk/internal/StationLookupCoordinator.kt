/*
 * Runs the station lookups by position and by beacon and keeps the latest result of each in
 * stationCache. It passes the merged, still fresh stations to registered journey managers and to
 * stateChangeEventListener. Tracking starts with the first listener, or when the position provider
 * turns ENABLED while listeners exist. It stops and clears the cache when the last listener leaves
 * or when the provider reports any other status. Results and failures move authorized listeners
 * between ready and not-ready states.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.CONNECTIVITY
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOADING_STATIONS
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.NO_NEARBY_STATION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.SERVER_FAILURE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositionProviderStatus.DISABLED
import com.zalririx.sdk.internal.domains.PositionProviderStatus.ENABLED
import com.zalririx.sdk.internal.domains.PositionProviderStatus.FAILED
import com.zalririx.sdk.internal.domains.PositionProviderStatus.NO_PERMISSION
import com.zalririx.sdk.internal.domains.PositionProviderStatus.RESOLUTION_REQUIRED
import com.zalririx.sdk.internal.domains.PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE
import java.util.EnumSet

internal class StationLookupCoordinator(
    private val stationsByPosition: BluetoothEventsHandler,
    private val stationsByBeacon: StationsByBeaconStrategy,
    val stationLookupInformer: StationLookupSwitch,
    private val wallClock: EmptyMarkerD,
    val stateChangeEventListener: (CheckInRequest) -> Unit
) : PositionStatusListener {

    /**
     * Holds the latest beacon and position results; stopTracking clears both, so collectStations
     * returns null until a lookup stores a new result.
     */
    val stationCache = LastKnownStations()

    /**
     * The two lookups, by position and by beacon.
     */
    val stationsByPositionStrategy: BluetoothEventsHandler
        get() = stationsByPosition

    val stationsByBeaconStrategy: StationsByBeaconStrategy
        get() = stationsByBeacon

    /**
     * The journey managers to notify; whether this set is empty decides when the lookups start and
     * stop.
     */
    private val listeners = ThreadSafeSet<StationLookupListener>()


    /**
     * FAILED, DISABLED, NO_PERMISSION, SETTINGS_CHANGE_UNAVAILABLE and RESOLUTION_REQUIRED all
     * stop both lookups, while ENABLED restarts them only if someone is listening.
     */
    override fun accept(status: PositionProviderStatus) {
        when (status) {
            FAILED,
            DISABLED,
            NO_PERMISSION,
            SETTINGS_CHANGE_UNAVAILABLE,
            RESOLUTION_REQUIRED -> stopTracking()
            ENABLED -> if (!listeners.isEmpty) startTracking() else Unit
        }.also { /* used as an expression so the when stays exhaustive */ }
    }

    /**
     * Emits ServerFailure(-1) once, then clears each listener's cached stations and updates its
     * state according to its auth state.
     */
    fun onLookupFailure(error: AppDispatchers) {
        stateChangeEventListener.invoke(ServerFailure(-1))

        // Every listener must be a JourneyManager, since the cast throws ClassCastException
        // otherwise.
        for (journeyManager in listeners.content) {
            (journeyManager as JourneyManager).journeyContext.cachedLocation = null
            when (journeyManager.journeyContext.authState) {

                is AuthState.Authorized -> {
                    when (journeyManager.journeyStateManager.state.value) {
                        // state code of NotReadyState
                        2 -> {
                            // SERVER_FAILURE is added to the reasons already held, so a state with
                            // LOADING_STATIONS ends up with both reasons.
                            val state = journeyManager.journeyStateManager.state as NotReadyState
                            val reasons = state.reasons
                            reasons.add(SERVER_FAILURE)
                            journeyManager.journeyStateManager.requestNotReadyState2(reasons)
                        }
                        // State 3 gets a not-ready request for SERVER_FAILURE, and any other state
                        // value is left as it is.
                        3 -> {
                            journeyManager.journeyStateManager.requestNotReadyStateForReason(SERVER_FAILURE)
                        }
                        else -> {}
                    }
                }
                else -> {
                    // Without authorization, a full sync is requested unless the state value is 7
                    // or 13.
                    val state = journeyManager.journeyStateManager.state.value
                    if (state != 7 && state != 13) {
                        journeyManager.journeyStateManager.requestSync(SyncAllTask())
                    }
                }
            }
        }
    }

    /**
     * Returns null only when neither lookup has a cached result. Otherwise each result contributes
     * its stations only while it is younger than DEFAULT_TIMEOUT, beacon stations first, with
     * duplicates kept and the current time as the stamp. For example, two fresh beacon stations
     * and three stale position stations give a list of two, and two stale results give an empty
     * list, not null.
     */
    fun collectStations(): TimedStations? {
        fun mergeStations(
            stationsByBeacon: TimedStationsWithBeacon?,
            stationsByPosition: TimedStationsWithPosition?,
        ): TimedStations? {
            if (stationsByBeacon == null && stationsByPosition == null) {
                return null
            }

            val mergedStations = mutableListOf<Station>().apply {
                addAll(stationsByBeacon
                    ?.takeIf { (it.date.durationTo(Instant.now())) < TimeoutDefaults.DEFAULT_TIMEOUT }
                    ?.stations ?: emptyList(),
                )

                addAll(stationsByPosition
                    ?.takeIf { (it.date.durationTo(Instant.now())) < TimeoutDefaults.DEFAULT_TIMEOUT }
                    ?.stations ?: emptyList(),
                )
            }
            return TimedStations(
                Instant.now(),
                mergedStations.toList(),
            )
        }

        return with(stationCache) { mergeStations(byBeacon, byPosition) }
    }


    /**
     * The stations found near a position go into the cache and are published.
     */
    fun notifySuccess(stations: TimedStationsWithPosition) {
        // Only the position entry is replaced; the cached beacon entry is merged in again if it is
        // still fresh.
        stationCache.byPosition = stations
        publishStations()
    }

    /**
     * A failed lookup by position, reported as the beacon lookup reports its failures.
     */
    fun notifyFailure(throwable: Throwable?) =
        onLookupFailure(StationLookupError(throwable ?: IllegalStateException("Could not fetch nearby stations")))

    /**
     * The event is sent even when the cache is empty, as fromItems(null), but listeners are then
     * left untouched because pushStationsToListener ignores null.
     */
    fun publishStations() {
        val stations = collectStations()
        stateChangeEventListener.invoke(StationsUpdated(fromItems(stations)))
        listeners.forEach { pushStationsToListener(stations, it) }
    }

    /**
     * With lookup disabled, neither lookup starts and only the disabled state is emitted.
     * Otherwise the cached stations are emitted before both lookups start.
     */
    fun startTracking() {
        if (stationLookupInformer.isStationLookupEnabled()) {
            stateChangeEventListener.invoke(StationsUpdated(fromItems(collectStations())))
            stationsByPosition.start()
            stationsByBeacon.start()
        } else {
            stateChangeEventListener.invoke(StationsUpdated(StationLookupDisabledState))
        }
    }

    fun stopTracking() {
        stationsByPosition.stop()
        stationsByBeacon.stop()
        with(stationCache) {
            byBeacon = null
            byPosition = null
        }
    }

    companion object {
        /**
         * Does nothing when stations or target is null. Otherwise it stores the stations on the
         * journey context, and for an authorized listener it requests the ready state unless state
         * 2 holds reasons beyond the five removed below.
         */
        private fun pushStationsToListener(stations: TimedStations?, target: StationLookupListener?) {

            if (stations == null || target == null) {
                return
            }

            (target as JourneyManager).journeyContext.cachedLocation = stations
            when (target.journeyContext.authState) {
                is AuthState.Authorized -> {

                    val journeyStateManager = target.journeyStateManager
                    val state = journeyStateManager.state
                    val notReadyReasons = EnumSet.noneOf(NotReadyReason::class.java)

                    // Reasons carry over only from state 2. For example, {LOADING_STATIONS,
                    // SERVER_FAILURE} becomes empty and leads to requestReadyState2, and any other
                    // state value also goes to ready.
                    if (state.value == 2) {
                        notReadyReasons.addAll((state as NotReadyState).reasons)
                        notReadyReasons.removeAll(
                            EnumSet.of(
                                NO_NEARBY_STATION,
                                LOADING_STATIONS,
                                SERVER_FAILURE,
                                CONNECTIVITY,
                                STATION_LOOKUP_DISABLED,
                            ),
                        )
                    }
                    if (notReadyReasons.isEmpty()) {
                        journeyStateManager.requestReadyState2()
                    } else {
                        journeyStateManager.requestNotReadyState2(notReadyReasons)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Registers a journey manager for the stations found. It is told the current stations at
     * once, and the first one registered starts the lookup.
     */
    fun addListener(listener: StationLookupListener) {
        // Read before adding, so tracking starts only when the set was empty; adding a listener
        // that is already present starts nothing.
        val first = listeners.isEmpty
        listeners.add(listener)
        pushStationsToListener(collectStations(), listener)
        if (first) startTracking()
    }

    /**
     * The lookup stops when the last journey manager is removed.
     */
    fun removeListener(listener: StationLookupListener) {
        // Tracking stops only when remove reports true and the set is then empty, so a failed
        // removal stops nothing.
        if (listeners.remove(listener) && listeners.isEmpty) stopTracking()
    }
}
