/*
 * Retrofit interface for communities: a list with optional items and after query parameters, and a
 * single community by id. Retrofit leaves null query parameters out.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityApi {
    @GET("v1/communities")
    suspend fun listCommunities(@Query("items") items: Int? = null, @Query("after") after: String? = null): Response<List<Community>>

    @GET("v1/communities/{CommunityId}")
    suspend fun getCommunityById(@Path("CommunityId") communityId: String): Response<Community>
}
