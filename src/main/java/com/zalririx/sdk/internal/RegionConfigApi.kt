/*
 * Declares the Retrofit endpoints that fetch either all app region configs or the config of one
 * region.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.region.RegionConfigRest
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

internal interface RegionConfigApi {

    @GET("v2/regions/app")
    suspend fun getRegions(): Response<List<RegionConfigRest>>

    /**
     * The value fills the regionId path segment.
     */
    @GET("v2/regions/{regionId}/app")
    suspend fun getRegionConfig(@Path("regionId") communityId: String): Response<RegionConfigRest>
}
