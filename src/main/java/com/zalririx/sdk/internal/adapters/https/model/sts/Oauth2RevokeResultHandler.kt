/*
 * Converts the result of a Retrofit revoke call into a tracking state. Thrown transport errors and
 * non-2xx responses both become a RevokeFailure wrapping an OpenIdConnectAuthError. That error is
 * built either from the exception or from the JSON error body.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.BaseTrackingState
import com.zalririx.sdk.internal.HttpResponseError
import com.zalririx.sdk.internal.RevokeFailure
import com.zalririx.sdk.internal.SerializationModules
import kotlinx.serialization.builtins.nullable
import okhttp3.ResponseBody
import retrofit2.Response

internal object Oauth2RevokeResultHandler {

    fun onApiFailure(throwable: Throwable): RevokeFailure {

        return RevokeFailure(
            OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(throwable))
        )
    }

    fun onApiResponse(response: Response<ResponseBody>): BaseTrackingState {
        return try {
            if (response.isSuccessful) {
                HttpResponseError(response.body()!!)
            } else {
                // A missing error body, a null string, or JSON that decodes to null all throw at
                // the !! operators. The catch below turns that exception into a RevokeFailure, so
                // the call does not throw.
                val errorResult = response.errorBody()!!.string()?.let { json ->
                    SerializationModules.defaultJson.decodeFromString(
                        OpenIdConnectAuthErrorRest.serializer().nullable,
                        json
                    )
                }!!
                RevokeFailure(
                    OpenIdConnectAuthError.fromRest(errorResult)
                )
            }
        } catch (e: Exception) {
            RevokeFailure(
                OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(e))
            )
        }
    }
}
