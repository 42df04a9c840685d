/*
 * Retrofit interface for the current user's v3 journeys: a list with a required items and an
 * optional after parameter, one journey by id, and one by tracker id. Each call returns the raw
 * Response, so callers must check the status themselves.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface JourneyV3Api {
    @GET("v3/users/me/journeys")
    suspend fun listJourneys(@Query("items") items: Int, @Query("after") after: String? = null): Response<List<JourneyV3>>

    @GET("v3/users/me/journeys/{journeyId}")
    suspend fun getJourneyV3ById(@Path("journeyId") journeyId: String): Response<JourneyV3>

    @GET("v3/users/me/journeyByTrackerId/{trackerId}")
    suspend fun getJourneyByTrackerId(@Path("trackerId") trackerId: String): Response<JourneyV3>
}
