/*
 * Holds the current OpenID Connect access token pushed by the token registry. On logout, it
 * revokes that token's refresh token in the background and then logs the user out locally.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

internal class OpenIdSession(
    override val user: User,
    internal val stsAdapter: CommunityMarker,
    internal val runner: JobCancellationHandler,
    tokenStorage: TokenListenerRegistry,
    val clientId: ClientId
) : OpenIdConnectSession, AuthorizationListener {

    private var accessToken: OpenIdConnectAccessToken? = null

    init {
        // Registering here lets the registry push later tokens into setToken and clear them
        // through clear.
        tokenStorage.addTokenListener(this)
    }

    fun revokeRefreshTokenAsync(token: String?) {
        // A new thread blocks on the suspending revocation so the caller returns at once; a null
        // token is passed through as is.
        thread {
            runBlocking {
                revokeToken(token)
            }
        }
    }


    override fun setToken(token: ZalririxAuthorizationToken) {
        accessToken = token as OpenIdConnectAccessToken
    }

    override fun clear() {
        accessToken = null
    }

    override fun logout() {
        revokeRefreshTokenAsync(accessToken?.refreshToken)
        user.localLogout()
    }

}
