package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle

/**
 * The constructor provider of [AuthorizationInterceptor] and [AuthTokenInterceptor]
 *
 */
class AuthorizationProvider(
    private val module: SdkServiceModule,
    private val parametersProvider: ParametersProvider,
    private val tokenStorageProvider: ga.b_2<TokenListenerRegistry>,
    private val requestConfigProvider: ga.b_2<HttpRequestConfiguration>,
    private val refreshableTokenLoaderProvider: ga.b_2<DiagnosticsMarker>,
): ga.b_2<Any> {
    /**
     * All three dependencies are fetched before the style is checked, so each provider's get()
     * runs even for the interceptor that is not built.
     */
    override fun get(): Any {
        val parameters = parametersProvider.get()
        val tokenStorage = tokenStorageProvider.get()
        val requestConfig = requestConfigProvider.get()
        val refreshableTokenLoader = refreshableTokenLoaderProvider.get()
        // OpenID Connect uses the refreshable token loader; every other style uses token storage
        // and request configuration.
        return when (parameters.authorizationStyle) {
            is OpenIdConnectAuthorizationStyle -> AuthorizationInterceptor(refreshableTokenLoader)
            else -> AuthTokenInterceptor(tokenStorage, requestConfig)
        }
    }
}
