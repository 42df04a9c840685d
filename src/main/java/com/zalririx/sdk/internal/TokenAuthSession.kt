/*
 * Supplies AuthStateNotifier with a session and a token. The session is always the injected OpenID
 * Connect session, and the token is read fresh from storage on every call. Construction registers
 * this object as a token listener on storage.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope

/**
 * TokenAuthSession is responsible for interacting with token storage, open id connect session, and unauthorized context.
 */
internal class TokenAuthSession(
    private val tokenStorage: TokenListenerRegistry,
    private val openIdConnectSession: OpenIdConnectSession,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider
) : AuthStateNotifier(unauthorizedContext, sdkScope, dispatcherProvider) {

    init {
        tokenStorage.addTokenListener(this)
    }

    override fun getSession(): Session {
        return openIdConnectSession
    }

    override fun getToken(): ZalririxAuthorizationToken? {
        return tokenStorage.getToken()
    }
}
