/*
 * Retrofit endpoints for a community's tracking parameters and its extent. The GET calls return
 * the parameters or the extent as a FeatureCollection, and the HEAD call probes the extent without
 * a body. Whole Responses are returned, so callers check status codes themselves.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.TrackingParameters
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path

internal interface TrackingParametersApi {

    @GET("v1/trackingParameters/{communityId}")
    suspend fun getTrackingParameters(@Path("communityId") communityId: String?): Response<TrackingParameters>

    @HEAD("v1/trackingParameters/{communityId}/extent")
    suspend fun headTrackingParameterExtent(@Path("communityId") communityId: String?): Response<Void>

    @GET("v1/trackingParameters/{communityId}/extent")
    suspend fun getTrackingParameterExtent(@Path("communityId") communityId: String?): Response<FeatureCollection>
}
