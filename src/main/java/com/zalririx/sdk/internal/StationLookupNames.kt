package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Station

/**
 * No lookup result yet: the stations are still loading.
 */
internal object LoadingStationsState : StationSearchResult

/**
 * The last stations found by beacon and by position, under the names the check-in reads.
 */
internal val LastKnownStations.beaconStations: TimedStationsWithBeacon?
    get() = byBeacon

internal val LastKnownStations.positionStations: TimedStationsWithPosition?
    get() = byPosition

/**
 * The outcome of a lookup from the stations it found: still loading while there is no result,
 * none nearby when it found none.
 */
internal fun fromItems(stations: TimedStations?): StationSearchResult = when {
    stations == null -> LoadingStationsState
    stations.stations.isEmpty() -> NoNearbyStationState
    else -> FoundStations(stations.stations.filterIsInstance<Station>())
}

/**
 * A station lookup that failed, with its cause.
 */
internal data class StationLookupError(val throwable: Throwable)

internal typealias AppDispatchers = StationLookupError

/**
 * Maps a cached lookup to its result, as [fromItems] does.
 */
internal object ListResultMapper {
    fun toResult(stations: TimedStations?): StationSearchResult = fromItems(stations)
}

internal fun TimedStations?.toResult(): StationSearchResult = ListResultMapper.toResult(this)
