/*
 * Creates a new ApiRequestBuilder on every get(), inside with(module). Each call reads the
 * context, the current SDK parameters, both token registries and the token loader from their
 * providers at that moment. Two builders made at different times can therefore hold different
 * parameters.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class ApiRequestBuilderFactory(
    private val module: SdkServiceModule,
    private val contextProvider: ContextProvider,
    private val parametersProvider: ParametersProvider,
    private val tokenStorageProvider: ScopedProvided<TokenListenerRegistry>,
    private val oidcTokenStorageProvider: ScopedProvided<TokenListenerRegistry>,
    private val tokenLoaderProvider: ScopedProvided<DiagnosticsMarker>,
) : ScopedProvided<ApiRequestBuilder> {
    override fun get() =
        with(module) {
            ApiRequestBuilder(
                context = contextProvider.get(),
                sdkParameters = parametersProvider.get(),
                tokenStorage = tokenStorageProvider.get(),
                oidcTokenStorage = oidcTokenStorageProvider.get(),
                tokenLoader = tokenLoaderProvider.get(),
            )
        }
}
