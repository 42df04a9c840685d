/*
 * Declares the Retrofit endpoints for the current user's passes, details, push token and original
 * community. Every call is suspending and returns a Response, so callers read the HTTP status
 * themselves. Passes come back as a raw JSON array, paged by an item count and an after cursor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import kotlinx.serialization.json.JsonArray as m_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface UserApi {
    @POST("v1/users/me/passes")
    suspend fun addPass(
        @Body pass: PassRest
    ): Response<PassRest>

    @GET("v1/users/me/passes")
    suspend fun getPasses(
        @Query("items") items: Int,
        @Query("after") after: String?
    ): Response<m_2>

    @DELETE("v1/users/me/passes/{passId}")
    suspend fun deletePass(
        @Path("passId") passId: String
    ): Response<ResponseBody>

    @GET("v1/users/me")
    suspend fun getUserDetails(): Response<UserDetailsImpl>

    /**
     * Updating goes to the v2 path while reading uses v1.
     */
    @PUT("v2/users/me")
    suspend fun updateUserDetails(
        @Body userDetails: UserDetailsImpl
    ): Response<UserDetailsImpl>

    @PUT("v1/users/me/pushToken")
    suspend fun setPushToken(@Body pushToken: PushToken): Response<ResponseBody>

    @POST("v1/users/me/originalCommunity")
    suspend fun setOriginalCommunity(@Body originalCommunityId: OriginalCommunityId): Response<OriginalCommunityId>
}
