/*
 * Picks the HTTP authorization interceptor from the configured authorization style. An OpenID
 * Connect style gets an AuthorizationInterceptor built from the refreshable token loader. Any
 * other style gets an AuthTokenInterceptor built from token storage and the request configuration.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle

/**
 * The constructor provider of [AuthorizationInterceptor] and [AuthTokenInterceptor]
 *
 */
internal class AuthorizationProvider(
    private val module: SdkServiceModule,
    private val parametersProvider: ParametersProvider,
    private val tokenStorageProvider: ScopedProvided<TokenListenerRegistry>,
    private val requestConfigProvider: ScopedProvided<HttpRequestConfiguration>,
    private val refreshableTokenLoaderProvider: ScopedProvided<DiagnosticsMarker>,
): ScopedProvided<Any> {
    override fun get(): Any {
        // All four providers are read before the branch, so each call resolves every dependency,
        // including the ones the chosen interceptor leaves unused.
        val parameters = parametersProvider.get()
        val tokenStorage = tokenStorageProvider.get()
        val requestConfig = requestConfigProvider.get()
        val refreshableTokenLoader = refreshableTokenLoaderProvider.get()
        return when (parameters.authorizationStyle) {
            is OpenIdConnectAuthorizationStyle -> AuthorizationInterceptor(refreshableTokenLoader)
            else -> AuthTokenInterceptor(tokenStorage, requestConfig)
        }
    }
}
