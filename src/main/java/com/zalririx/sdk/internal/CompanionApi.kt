/*
 * Declares the Retrofit endpoints for creating, updating, deleting, listing and fetching the
 * current user's companions, with paths resolved against the Retrofit base URL. Every call
 * suspends and returns a Response, so HTTP error statuses arrive as unsuccessful responses rather
 * than exceptions, and callers must check isSuccessful themselves.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface CompanionApi {

    @POST("v1/users/me/companions")
    suspend fun createCompanion(@Body draft: CreateCompanionRest): Response<CompanionRest>

    @PUT("v1/users/me/companions/{id}")
    suspend fun updateCompanion(
            @Path("id") id: String,
            @Body draft: UpdateCompanionRest
    ): Response<CompanionRest>

    /**
     * The delete result is kept as a raw ResponseBody.
     */
    @DELETE("v1/users/me/companions/{id}")
    suspend fun deleteCompanion(@Path("id") id: String): Response<ResponseBody>


    @GET("v1/users/me/companions")
    suspend fun listCompanions() : Response<List<CompanionRest>>

    @GET("v1/users/me/companions/{id}")
    suspend fun getCompanion(@Path("id") id: String): Response<CompanionRest>


}
