/*
 * Retrofit endpoints for the current user's trackers. They create a tracker from creation data, or
 * fetch the active one by a tracking token sent as a query parameter.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.TrackerCreationDataRest
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface TrackerApi {

    @POST("v4/users/me/trackers")
    suspend fun createTracker(
        @Body trackerCreation: TrackerCreationDataRest
    ): Response<TrackerDataRest>

    @GET("v4/users/me/trackers/active")
    suspend fun getActiveTracker(@Query("trackingToken") trackingToken: String): Response<TrackerDataRest>
}
