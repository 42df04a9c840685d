package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint

/**
 * Looks stations up on the SDK's server: near a position, by beacon, or the lookup configuration.
 */
interface StationLookupHttpAdapter {
    suspend fun findStationAt(point: GeoJsonPoint, state: AdditionalCommunitiesState): ApiOutcome<Any>

    suspend fun findStationByName(uuid: String, major: Int, minor: Int, state: AdditionalCommunitiesState): ApiOutcome<Any>

    suspend fun findAllStations(): ApiOutcome<Any>
}
