/*
 * Turns beacon sightings into nearby station lists while the app is in the foreground. start
 * collects the shared beacon flow in the SDK scope and hands each beacon to onBeacon, and stop
 * cancels that collection. onBeacon republishes cached stations for the same beacon, skips the
 * lookup while the cache is no older than DEFAULT_TIMEOUT, or launches a single HTTP lookup whose
 * result is cached and published through strategiesCallback.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class StationsByBeaconStrategy(
    val beaconFlow: SharedFlow<Beacon>,
    val stationHttpAdapter: StationHttpAdapter,
    private val foregroundChecker: MarkedStateHandler,
    val wallClock: EmptyMarkerD,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : DefaultsHolder, ListConsumer {

    private var job: Job? = null

    /**
     * Must be assigned before the first beacon is handled; otherwise publishing throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strategiesCallback: StationLookupCoordinator

    private var lastBeacon: Beacon? = null
    private var timedStations: TimedStationsWithBeacon? = null
    /**
     * Only the caller that flips this from false to true launches a lookup, so at most one request
     * runs at a time.
     */
    private val requestInProgress = AtomicBoolean(false)
    private var hasAdditionalCommunities = ConfirmedFlag()


    fun onBeacon(beacon: Beacon) {
        // Beacons seen in the background are dropped without touching the cache or the request
        // guard.
        if (!foregroundChecker.isInForeground) {
            Logger2.debug(
                "StationsByBeaconStrategy",
                "requestNearbyStations() should not be called when app is in background, request ignored"
            )
            return
        }

        Logger2.debug("StationsByBeaconStrategy", "Got beacon scan event $beacon")
        val current: TimedStationsWithBeacon? = timedStations
        // The same uuid, major and minor as the last beacon and the cached stations' beacon reuses
        // the cached stations. They are
        // stamped with the current time and republished without a request.
        if (current != null && lastBeacon != null && beacon.uuid == lastBeacon!!.uuid && beacon.major == lastBeacon!!.major && beacon.minor == lastBeacon!!.minor &&
            current.beacon?.uuid == beacon.uuid && current.beacon?.major == beacon.major && current.beacon?.minor == beacon.minor) {
            lastBeacon = beacon
            // A fresh date restarts the cache's age. For example, a different beacon that arrives
            // within DEFAULT_TIMEOUT after this republish is then skipped by the check below.
            timedStations = TimedStationsWithBeacon(wallClock.now(), current.stations, current.beacon)
            strategiesCallback.stationCache.stations = timedStations
            strategiesCallback.publishStations()
            return
        }

        // This only applies to a beacon that differs from the cached one; a cache whose age is at
        // most DEFAULT_TIMEOUT suppresses the request.
        timedStations?.also { stations: TimedStationsWithBeacon ->
            if (Duration.between(stations.date, wallClock.now()) <= DefaultsHolder.DEFAULT_TIMEOUT) {
                Logger2.debug("StationsByBeaconStrategy", "onEvent() NO stations requested!")
                return
            }
        }


        if (requestInProgress.compareAndSet(false, true)) {
            Logger2.debug("StationsByBeaconStrategy", "requestNearbyStations()")
            // lastBeacon is recorded before the request finishes. After a failed lookup the cached
            // stations still belong to the older beacon, so the reuse test above fails and a new
            // request is made.
            lastBeacon = beacon
            sdkScope.launch {
                Logger2.debug("StationsByBeaconStrategy", "get stations ....")
                try {
                    val stationsResponse = stationHttpAdapter.getStationsResponse(beacon)
                    timedStations = TimedStationsWithBeacon(
                        wallClock.now(), stationsResponse.stationList, beacon
                    )
                    Logger2.debug("StationsByBeaconStrategy", "got: ${stationsResponse.stationList.size} stations")
                    strategiesCallback.stationCache.stations = timedStations
                    strategiesCallback.publishStations()
                } catch (throwable: Throwable) {
                    Logger2.error("StationsByBeaconStrategy", "retrieved stations failed", throwable)
                } finally {
                    // The guard is released in finally, so a failed or cancelled lookup does not
                    // block later beacons.
                    requestInProgress.set(false)
                }
            }
        } else {
            Logger2.debug("StationsByBeaconStrategy", "requestNearbyStations() already in progress, will return")
        }
    }

    override fun accept(additionalCommunityIds: List<*>) {
        // Records whether the list of additional community ids was non-empty.
        hasAdditionalCommunities = ConfirmedFlag(additionalCommunityIds.isNotEmpty())
    }

    /**
     * Looks up the stations of each beacon that the scan flow emits, until [stop].
     */
    fun start() {
        // Cancelling any earlier collection first keeps a second start from feeding each beacon to
        // onBeacon twice.
        job?.cancel()
        job = sdkScope.launch { beaconFlow.collect { onBeacon(it) } }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
