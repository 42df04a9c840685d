/*
 * Maps a Retrofit token call into a query state. A 2xx body becomes OpenIdTokenSuccess holding a
 * token with an absolute expiry. Network exceptions, decoded error bodies and any null or parse
 * failure become OpenIdConnectAuthFailure.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.BaseQueryState
import com.zalririx.sdk.internal.OpenIdConnectAuthFailure
import com.zalririx.sdk.internal.OpenIdTokenSuccess
import com.zalririx.sdk.internal.SerializationModules
import kotlinx.serialization.builtins.nullable
import retrofit2.Response

internal object Oauth2TokenResultHandler {

    fun onApiFailure(throwable: Throwable): OpenIdConnectAuthFailure {

        return OpenIdConnectAuthFailure(
            OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(throwable))
        )
    }

    fun onApiResponse(response: Response<OpenIdConnectAccessTokenRest>): BaseQueryState {
        return try {
            if (response.isSuccessful) {
                // Instant.now() is read here, so expiresIn counts from when the response is
                // handled, not from when the server issued the token.
                OpenIdTokenSuccess(
                    OpenIdConnectAccessToken.fromRest(
                        response.body()!!,
                        Instant.now(),
                    )
                )
            } else {
                val errorResult = response.errorBody()!!.string()?.let { json ->
                    SerializationModules.defaultJson.decodeFromString(
                        OpenIdConnectAuthErrorRest.serializer().nullable,
                        json
                    )
                }!!
                OpenIdConnectAuthFailure(
                    OpenIdConnectAuthError.fromRest(errorResult)
                )
            }
        } catch (e: Exception) {
            // Reached on a null success or error body (NPE from !!) and on serialization errors,
            // so onApiResponse returns a failure instead of throwing.
            OpenIdConnectAuthFailure(
                OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(e))
            )
        }
    }
}
