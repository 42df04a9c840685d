/*
 * Exchanges a subject token at the token service for an access token. The audience is built from
 * the app domain, and the client id comes from the OpenID Connect authorization style. On success
 * the access token and its expiry are stored and the expiry goes to the listener. On failure only
 * the service's error goes to the listener.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener

internal class OidcTokenValidation(
    private val authenticator: SdkDependencies,
    private val subjectToken: SubjectToken,
    private val tokenKind: String,
    private val listener: TokenValidationListener
) {
    suspend operator fun invoke() {
        // The token kind is sent as the session id. The cast of the authorization style throws if
        // it is not OpenID Connect.
        when (val result = authenticator.stsHttpAdapter.requestPasswordToken(
            subjectToken = subjectToken,
            audience = Audience("https://aud.zalririx.com/${authenticator.parameters.appDomain.value}"),
            idPHint = subjectToken.idPHint,
            sessionId = tokenKind,
            clientId = (authenticator.parameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId
        )) {
            is OpenIdTokenSuccess -> {
                Logger2.debug("OIDCAuthenticator", "validateToken success")
                // The token is stored before the listener hears of success.
                authenticator.tokenStorage.notifyTokenChanged(
                    result.accessTokenResponse,
                    result.accessTokenResponse.expiresAt
                )
                listener.onSuccess(TokenExpiry(result.accessTokenResponse.expiresAt))
            }

            is OpenIdConnectAuthFailure -> {
                val failure = result.error
                Logger2.debug("OIDCAuthenticator", "validateToken failure: ${failure.description}")
                listener.onFailure(failure)
            }
        }
    }
}

/**
 * The parameters and the token service client of the shared dependencies, as the validation
 * names them.
 */
private val SdkDependencies.parameters get() = sdkParameters

/**
 * The cast throws ClassCastException if the adapter is not a ZalririxStsClient.
 */
private val SdkDependencies.stsHttpAdapter get() = zalririxStsHttpAdapter as ZalririxStsClient
