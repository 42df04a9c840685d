/*
 * Obtains, refreshes and revokes OAuth2 tokens through a Retrofit-created TokenApi. Each call
 * wraps the API request in a try expression. A response goes to onApiResponse of the matching
 * result handler, and any thrown Throwable goes to onApiFailure, so errors come back as values
 * instead of exceptions.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2RevokeResultHandler
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2TokenResultHandler
import retrofit2.Retrofit

internal class ZalririxStsClient(zalririxSts: Retrofit) : StsClient, CommunityMarker {
    val api: TokenApi = zalririxSts.create(TokenApi::class.java)
    override suspend fun requestPasswordToken(
        subjectToken: SubjectToken,
        audience: Audience,
        idPHint: IdPHint,
        sessionId: String,
        clientId: ClientId
    ) = try {
        // Uses the password grant with a fixed client name and a fixed scope requesting offline
        // access and user roles. The arguments are positional and must match the TokenApi
        // parameter order.
        Oauth2TokenResultHandler.onApiResponse(
            api.requestAccessToken(
                "password",
                "openid-connect-user-android",
                subjectToken.token,
                audience.value,
                "offline_access role:user role:restrictedUser",
                subjectToken.tokenType.rawValue,
                idPHint.value,
                sessionId,
                clientId.value
            )
        )
    } catch (e: Throwable) {
        Oauth2TokenResultHandler.onApiFailure(e)
    }

    /**
     * Uses the refresh_token grant, sending only the client id and the refresh token.
     */
    override suspend fun refreshToken(refreshToken: String, clientId: ClientId) = try {
        Oauth2TokenResultHandler.onApiResponse(
            api.refreshAccessToken(
                "refresh_token",
                clientId.value,
                refreshToken
            )
        )
    } catch (e: Throwable) {
        Oauth2TokenResultHandler.onApiFailure(e)
    }

    /**
     * Revocation uses its own result handler and returns a BaseTrackingState rather than a token
     * result.
     */
    override suspend fun revokeToken(
        token: String,
        clientId: ClientId
    ): BaseTrackingState = try {
        Oauth2RevokeResultHandler.onApiResponse(
            api.revokeToken(
                clientId.value,
                token
            )
        )
    } catch (e: Throwable) {
        Oauth2RevokeResultHandler.onApiFailure(e)
    }
}
