/*
 * Deserializes the token endpoint JSON, mapping snake_case keys onto properties; having no
 * defaults, all five keys must be present.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OpenIdConnectAccessTokenRest(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("refresh_token") val refreshToken: String,
    val scope: String,
    @SerialName("token_type") val type: String
)
