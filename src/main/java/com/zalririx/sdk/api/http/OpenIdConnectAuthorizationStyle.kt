/*
 * Serializable OpenID Connect authorization settings: a client id plus a token-service URL that
 * defaults to a fixed address.
 */
package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.oidc.ClientId
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.net.URL

@Serializable
data class OpenIdConnectAuthorizationStyle(
    @SerialName("clientId")
    val clientId: ClientId,
    @SerialName("stsUrl")
    @Contextual
    val stsUrl: URL = URL("https://sts.example/oauth2/"),
    @SerialName("type")
    @EncodeDefault
    override val type: String = "oidc",
) : AuthorizationStyle {
}
