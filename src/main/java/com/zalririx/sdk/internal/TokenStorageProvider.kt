/*
 * Chooses which token storage to hand out based on the configured authorization style. Both
 * storages are fetched and cast before the choice, so both providers are called on every get().
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import app.provider.ScopedProvided

internal class TokenStorageProvider(
    private val module: SdkServiceModule,
    private val parametersModule: ParametersProvider,
    private val tokenStorageProvider: ScopedProvided<*>,
    private val openIdConnectTokenStorageProvider: ScopedProvided<*>,
) : ScopedProvided<Any> {
    override fun get(): Any = with(module) {
        val parameters = parametersModule.get() as ZalririxSdkParameters
        val tokenStorage = tokenStorageProvider.get() as TokenListenerRegistry
        // A failing cast on either storage throws even when that storage would not be returned.
        val openIdConnectTokenStorage = openIdConnectTokenStorageProvider.get() as TokenListenerRegistry
        // OpenID Connect authorization keeps its tokens in a separate storage
        if (parameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            openIdConnectTokenStorage
        } else {
            tokenStorage
        }
    }
}
