/*
 * Supplies the AuthStateNotifier base with the current authorization token and a fixed user
 * session. The token is read fresh from the token registry on each call.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope

internal class AuthorizedSession(
    private val tokenStorage: TokenListenerRegistry,
    private val session: UserSession,
    unauthorizedContext: UnauthorizedContext,
    sdkScope: CoroutineScope,
    dispatcherProvider: DispatcherProvider
) : AuthStateNotifier(
    unauthorizedContext = unauthorizedContext,
    sdkScope = sdkScope,
    dispatcherProvider = dispatcherProvider
) {

    init {
        // Registers this instance with the registry during construction, so token changes reach it
        // from the moment it exists.
        tokenStorage.addTokenListener(this)
    }

    override fun getToken(): ZalririxAuthorizationToken? =
        tokenStorage.getToken()

    override fun getSession(): Session = session
}
