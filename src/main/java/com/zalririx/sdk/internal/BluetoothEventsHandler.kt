package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.CoroutineScope

/**
 * @param positionMonitor Monitor for position updates.
 * @param stationHttpAdapter HTTP adapter to fetch stations from the API.
 * @param foregroundChecker Checker to verify if the app is in the foreground.
 * @param wallClock Source of the current time.
 * @param sdkScope The coroutine scope of the SDK.
 */
internal class BluetoothEventsHandler(
    internal val positionMonitor: PositionMonitor,
    internal val stationHttpAdapter: StationHttpAdapter,
    internal val foregroundChecker: MarkedStateHandler,
    private val wallClock: EmptyMarkerD,
    internal val sdkScope: CoroutineScope
) : DefaultsHolder, ListConsumer {

    // Whether additional communities are configured
    internal var communityFilter: AdditionalCommunitiesState =
        AdditionalCommunitiesState()

    /**
     * Null until a caller assigns a listener, so any use has to allow for no listener.
     */
    var stateListener: StrategiesCallback? = null

    /**
     * The helper receives this handler while it is still being constructed, before
     * lastPositionEvent and lastInstant are initialised.
     */
    private val helper = StationsByPositionStrategy(this)

    var lastPositionEvent: PositionEvent? = null

    var lastInstant: Instant? = null

    /**
     * Records whether any additional community ids are present.
     */
    override fun accept(additionalCommunityIds: List<*>) {
        // Only whether the list is empty is kept, not the ids, so an empty list resets the state
        // to false.
        communityFilter =
            AdditionalCommunitiesState(additionalCommunityIds.isNotEmpty())
    }

    /**
     * Looks up the stations near the positions of the position monitor, until [stop].
     */
    fun start() = positionMonitor.addListener(helper)

    fun stop() = positionMonitor.removeListener(helper)
}
