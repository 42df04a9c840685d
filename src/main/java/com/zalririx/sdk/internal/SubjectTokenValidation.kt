/*
 * Exchanges a subject token with the STS client for an OpenID Connect token. On success it saves
 * the auth info, with its expiry, to the migration support's token storage. On failure it only
 * logs a warning.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.SubjectToken

internal class SubjectTokenValidation(
    private val authenticator: ZalririxStsClient,
    private val subjectToken: SubjectToken,
    private val tokenListener: OpenIdConnectMigrationSupportImpl,
    private val state: String,
    private val clientId: ClientId
) {
    suspend fun validateToken() {
        // The audience is a fixed base address followed by the app domain value from the SDK
        // parameters.
        val audience = Audience("https://aud.transit.example/" + tokenListener.sdkParameters.appDomain.value)

        // There are branches only for success and auth failure, and nothing is stored on failure.
        when (
            val result = authenticator.requestPasswordToken(
                subjectToken,
                audience,
                idPHint = subjectToken.idPHint,
                state,
                clientId
            )
        ) {
            is OpenIdTokenSuccess -> {
                Logger.debug(OpenIdConnectMigrationSupportImpl.TAG, "validateToken success")
                tokenListener.oidcTokenStorage.saveAuthInfo(result.accessTokenResponse, result.accessTokenResponse.expiresAt)
            }

            is OpenIdConnectAuthFailure -> {
                Logger.warn(
                    OpenIdConnectMigrationSupportImpl.TAG,
                    "validateToken failure: " + result.error.description
                )
            }
        }
    }

    /**
     * Runs the validation, as the migration support launches it.
     */
    suspend operator fun invoke() = validateToken()
}
