/*
 * Chooses the authenticator for the current session. An OpenIdSession gets a TokenAuthSession
 * using the OIDC token storage, a UserSession gets an AuthorizedSession using the plain token
 * storage, and any other session type throws. Both authenticators share the same unauthorized
 * context, SDK scope and dispatchers.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope
import com.zalririx.sdk.internal.OpenIdSession as OpenIdConnectSessionImpl
import com.zalririx.sdk.internal.TokenAuthSession as OidcSessionAuthenticator
import com.zalririx.sdk.internal.UserSession as TokenSession
import com.zalririx.sdk.internal.AuthorizedSession as TokenSessionAuthenticator

class SessionAuthenticatorFactory(
    private val module: PlaceholderMarker,
    private val tokenStorageProvider: ScopedProvided<*>,
    private val oidcTokenStorageProvider: ScopedProvided<*>,
    private val sessionProvider: ScopedProvided<*>,
    private val unauthorizedContextProvider: ScopedProvided<*>,
    private val sdkScopeProvider: ScopedProvided<*>,
    private val dispatcherProvider: DispatcherProviderFactory
) : ScopedProvided<Any> {

    /**
     * All six providers are resolved and cast before the session type is examined. A wrong type
     * from any provider therefore fails, even if that value would not be used.
     */
    override fun get(): Any {
        val tokenStorage = tokenStorageProvider.get() as TokenListenerRegistry
        val oidcTokenStorage = oidcTokenStorageProvider.get() as TokenListenerRegistry
        val session = sessionProvider.get() as Session
        val unauthorizedContext = unauthorizedContextProvider.get() as UnauthorizedContext
        val sdkScope = sdkScopeProvider.get() as CoroutineScope
        val dispatchers = dispatcherProvider.get() as DispatcherProvider
        if (session is OpenIdConnectSessionImpl) {
            return OidcSessionAuthenticator(
                oidcTokenStorage,
                session as OpenIdConnectSession,
                unauthorizedContext,
                sdkScope,
                dispatchers
            )
        }
        // Reached only for sessions that are not an OpenIdSession. The smart cast after this check
        // lets session go to AuthorizedSession as a UserSession.
        if (session !is TokenSession) {
            throw RuntimeException("Unexpected Session type")
        }
        return TokenSessionAuthenticator(
            tokenStorage,
            session,
            unauthorizedContext,
            sdkScope,
            dispatchers
        )
    }

}
