package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit suspend call. A non-2xx response throws instead of returning a body.
 */
internal interface BeOutStatusApi {

    /**
     * Get the be-out status of a tracker
     */
    @GET("v2/trackers/{trackerId}/beOutStatus")
    suspend fun fetchBeOutStatus(
        /** Tracker ID. */
        @Path("trackerId") trackerId: String,
    ): BeOutHttpAdapterImpl.BeOutStatusRest

    /**
     * Get the be-out status of the user's active tracker; no content when there is none.
     */
    @GET("v2/users/me/trackers/active/beOutStatus")
    suspend fun fetchActiveBeOutStatus(): Response<BeOutHttpAdapterImpl.BeOutStatusRest>
}
