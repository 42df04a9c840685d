/*
 * Retrofit declarations for pass endpoints under v1/users/me. The first four act on a companion's
 * passes, named by path ids, and take no per-call Authorization header. The last four act on the
 * user's own passes and take the Authorization header value from the caller on each call. Every
 * method is suspending and returns a Retrofit Response, so callers check the HTTP status and body
 * themselves instead of getting an exception for an error status.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PassApi {
    @POST("v1/users/me/companions/{companionId}/passes")
    suspend fun createPass(
        @Path("companionId") companionId: String,
        @Body pass: PassRest
    ): Response<PassRest>

    @GET("v1/users/me/companions/{companionId}/passes/{passId}")
    suspend fun getPass(
        @Path("companionId") companionId: String,
        @Path("passId") passId: String
    ): Response<PassRest>

    @GET("v1/users/me/companions/{companionId}/passes")
    suspend fun listPasses(
        @Path("companionId") companionId: String
    ): Response<List<PassRest>>

    /**
     * Response<Unit> carries only the status; no body is read.
     */
    @DELETE("v1/users/me/companions/{companionId}/passes/{passId}")
    suspend fun deletePass(
        @Path("companionId") companionId: String,
        @Path("passId") passId: String
    ): Response<Unit>

    /**
     * The user's own passes, with the caller's authorization header, as PassApiClient calls them.
     */
    @GET("v1/users/me/passes")
    suspend fun fetchPasses(@Header("Authorization") authorization: String): Response<List<PassRest>>

    /**
     * Unlike the other own-pass calls, this path has no pass id, so only the body identifies the
     * pass being sent.
     */
    @PUT("v1/users/me/passes")
    suspend fun updatePass(
        @Header("Authorization") authorization: String,
        @Body pass: PassRest
    ): Response<PassRest>

    @DELETE("v1/users/me/passes/{passId}")
    suspend fun deleteUserPass(
        @Header("Authorization") authorization: String,
        @Path("passId") passId: String
    ): Response<Unit>

    @POST("v1/users/me/passes/{passId}/cancel")
    suspend fun cancelPass(
        @Header("Authorization") authorization: String,
        @Path("passId") passId: String
    ): Response<PassRest>
}
