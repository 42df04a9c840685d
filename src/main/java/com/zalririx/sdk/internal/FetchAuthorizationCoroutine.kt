package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle

internal class FetchAuthorizationCoroutine(
    private val owner: RefreshableTokenLoader,
    private val token: String,
) {
    suspend operator fun invoke(): Any? {
        // Both casts throw unless the authorization style is OpenID Connect and the adapter is a
        // ZalririxStsClient.
        val authorizationStyle = owner.sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle
        return with((owner.stsHttpAdapter as ZalririxStsClient)) {
            refreshToken(token, authorizationStyle.clientId)
        }
    }
}
