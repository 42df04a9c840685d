/*
 * Declares the Retrofit endpoints for station lookup: nearby stations by coordinates, stations
 * matching a beacon uuid, major and minor, and the current user's station lookup configuration.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.domains.StationLookupConfiguration
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface StationApi {
    /**
     * Coordinates go in request headers, not in the query string, and Retrofit drops the
     * userWithCommunities query parameter when it is null.
     */
    @GET("v3/stations/nearby")
    suspend fun fetchNearbyStations(
        @Header("Longitude") lon: Double,
        @Header("Latitude") lat: Double,
        @Query("userWithCommunities") userWithCommunities: Boolean? = null
    ): Response<List<Station>>

    @GET("v3/stations/beacon")
    suspend fun fetchStationsByBeacon(
        @Header("uuid") uuid: String,
        @Header("major") major: Int,
        @Header("minor") minor: Int,
        @Query("userWithCommunities") userWithCommunities: Boolean? = null
    ): Response<List<Station>>

    @GET("v1/users/me/stationLookupConfiguration")
    suspend fun fetchLookupConfiguration() : Response<StationLookupConfiguration>
}
