/*
 * Declares three Retrofit POST endpoints that send tracking events for one tracker: a single
 * checkout event, an event batch and a late event batch.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.TrackingEvent
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface TrackingApi {
  /**
   * The trackerId fills the path segment, and the event is serialised as the request body.
   */
  @POST("v1/users/me/trackers/{trackerId}/userCheckoutEvents")
  suspend fun sendCheckoutEvent(
    @Path("trackerId") trackerId: String,
    @Body checkoutEvent: TrackingEvent
  ): Response<ResponseBody>

  @POST("v2/users/me/trackers/{trackerId}/eventBatches")
  suspend fun sendEventBatch(
    @Path("trackerId") trackerId: String,
    @Query("trackingToken") trackingToken: String,
    @Body trackingEvent: List<@JvmSuppressWildcards TrackingEvent>
  ): Response<ResponseBody>

  /**
   * Unlike sendEventBatch, this token may be null. Retrofit then leaves the trackingToken query
   * parameter out of the URL.
   */
  @POST("v2/users/me/trackers/{trackerId}/lateEventBatches")
  suspend fun sendLateEventBatch(
    @Path("trackerId") trackerId: String,
    @Query("trackingToken") trackingToken: String?,
    @Body trackingEvent: List<@JvmSuppressWildcards TrackingEvent>
  ): Response<ResponseBody>
}
