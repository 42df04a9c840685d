package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

/**
 * The stations that a beacon lookup found.
 */
internal class StationsResponse(val stationList: MutableList<Station>)

/**
 * Looks up the stations at a beacon; a failed lookup throws its cause.
 */
internal suspend fun StationHttpAdapter.getStationsResponse(
    beacon: Beacon,
    state: AdditionalCommunitiesState = AdditionalCommunitiesState(),
): StationsResponse =
    when (val result = findStationByName(beacon.uuid, beacon.major, beacon.minor, state)) {
        is ApiSuccess -> StationsResponse((result.value as List<*>).filterIsInstance<Station>().toMutableList())
        is ApiFailure -> {
            val error = result.error as? ErrorResponseInternal
            throw error?.throwable ?: IllegalStateException("Station lookup failed: ${error?.message}")
        }
    }
