/*
 * Declares form-encoded Retrofit POSTs to the token endpoint, one to request an access token and
 * one to refresh it, and a POST to the revoke endpoint. Results come back as Response objects, so
 * callers read the status and body themselves; HTTP errors are not thrown as exceptions.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessTokenRest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface TokenApi {

    @FormUrlEncoded
    @POST("token")
    suspend fun requestAccessToken(
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("audience") audience: String,
        @Field("scope") scope: String,
        @Field("subject_token_type") subjectTokenType: String,
        @Field("h_idp_hint") idpHint: String,
        @Field("device_id") deviceId: String,
        @Field("client_id") clientId: String,
    ): Response<OpenIdConnectAccessTokenRest>

    @FormUrlEncoded
    @POST("token")
    suspend fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
    ): Response<OpenIdConnectAccessTokenRest>

    /**
     * The value passed as refreshToken is sent in the form field named token.
     */
    @FormUrlEncoded
    @POST("revoke")
    suspend fun revokeToken(
        @Field("client_id") clientId: String,
        @Field("token") refreshToken: String
    ): Response<ResponseBody>
}
