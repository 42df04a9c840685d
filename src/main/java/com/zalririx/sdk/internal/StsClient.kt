/*
 * Declares suspending calls to the token service; token exchange and refresh both return
 * BaseQueryState, while revocation returns BaseTrackingState.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken

/**
 * The client of the token service: token exchange, refresh and revocation.
 */
internal interface StsClient {
    /**
     * Unlike refresh, the exchange also needs an audience, an identity provider hint and a session
     * id besides the client id.
     */
    suspend fun requestPasswordToken(
        subjectToken: SubjectToken,
        audience: Audience,
        idPHint: IdPHint,
        sessionId: String,
        clientId: ClientId
    ): BaseQueryState

    suspend fun refreshToken(refreshToken: String, clientId: ClientId): BaseQueryState

    suspend fun revokeToken(token: String, clientId: ClientId): BaseTrackingState
}
