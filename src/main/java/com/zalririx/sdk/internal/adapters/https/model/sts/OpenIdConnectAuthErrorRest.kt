/*
 * Models the OpenID Connect error body with snake_case JSON keys. It can also build one from a
 * caught exception, so local failures are reported in the same shape as server errors.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OpenIdConnectAuthErrorRest(
    val error: String,
    @SerialName(value = "error_description")
    val description: String,
    @SerialName(value = "error_hint")
    val hint: String?,
) {
    companion object {
        /**
         * An IOException maps to the network error type and anything else maps to unknown. The
         * description embeds the message, so a null message yields "Error: null". The hint is
         * always null.
         */
        fun of(throwable: Throwable): OpenIdConnectAuthErrorRest =
            OpenIdConnectAuthErrorRest(
                when (throwable) {
                    is IOException -> OpenIdConnectAuthError.Type.NETWORK_ERROR.rawValue
                    else -> OpenIdConnectAuthError.Type.UNKNOWN_ERROR.rawValue
                },
                "Error: ${throwable.message}",
                null,
            )
    }
}
