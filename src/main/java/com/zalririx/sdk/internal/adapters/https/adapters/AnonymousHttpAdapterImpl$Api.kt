/*
 * Declares Retrofit endpoints for creating a user, requesting an SMS one-time password, and
 * obtaining an access token for a user and device. Each is a suspend function that returns the raw
 * Retrofit Response, so callers check the status and body themselves.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface `AnonymousHttpAdapterImpl$Api` {
    @POST("v1/users")
    suspend fun createUser(@Body userDetailsDraft: UserDetailsImpl.Draft): Response<UserDetailsImpl>

    @POST("v1/auth/{phoneNumber}/otps?type=sms")
    suspend fun requestOTP(@Path("phoneNumber") phoneNumber: String, @Body requestBody: RequestBody): Response<OTPResponse>

    /**
     * The caller passes the whole Authorization header value, and Retrofit inserts both path
     * segments URL-encoded.
     */
    @PUT("v1/auth/{userIdentifier}/accessTokens/{deviceId}")
    suspend fun getAccessToken(
        @Header("Authorization") authorizationTemplate: String,
        @Path("userIdentifier") userIdentifier: String,
        @Path("deviceId") deviceId: String,
        @Body requestBody: RequestBody
    ): Response<AuthResponse>
}
