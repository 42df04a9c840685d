package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * Looks stations up on the SDK's server: near a position, by beacon, or the lookup configuration.
 */
internal interface StationHttpAdapter {
    suspend fun findStationAt(point: GeoJsonPoint, state: AdditionalCommunitiesState): Outcome<Any, ErrorResponseImpl>

    suspend fun findStationByName(uuid: String, major: Int, minor: Int, state: AdditionalCommunitiesState): Outcome<Any, ErrorResponseImpl>

    suspend fun findAllStations(): Outcome<Any, ErrorResponseImpl>
}
