package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope

class SessionAuthenticatorFactory(
    private val module: PlaceholderMarker,
    private val tokenStorageProvider: ga.b_2,
    private val oidcTokenStorageProvider: ga.b_2,
    private val sessionProvider: ga.b_2,
    private val unauthorizedContextProvider: ga.b_2,
    private val sdkScopeProvider: ga.b_2,
    private val dispatcherProvider: DispatcherProviderFactory
) : ga.b_2 {

    /**
     * All dependencies are fetched before the session type is checked, so both storages are
     * resolved even though only one is used.
     */
    override fun get(): Any {
        val tokenStorage = tokenStorageProvider.get() as TokenListenerRegistry
        val oidcTokenStorage = oidcTokenStorageProvider.get() as TokenListenerRegistry
        val session = sessionProvider.get() as Session
        val unauthorizedContext = unauthorizedContextProvider.get() as UnauthorizedContext
        val sdkScope = sdkScopeProvider.get() as CoroutineScope
        val dispatchers = dispatcherProvider.get() as DispatcherProvider
        // An OpenIdConnectSessionImpl is checked first and gets the OIDC storage. A TokenSession
        // gets the token storage.
        if (session is OpenIdConnectSessionImpl) {
            return OidcSessionAuthenticator(
                oidcTokenStorage,
                session as OpenIdConnectSession,
                unauthorizedContext,
                sdkScope,
                dispatchers
            )
        }
        // Any other session type is rejected with RuntimeException.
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
