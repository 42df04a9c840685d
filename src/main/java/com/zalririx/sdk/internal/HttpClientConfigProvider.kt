package com.zalririx.sdk.internal

import app.provider.ScopedProvided

/**
 * This provides a configuration for the **HTTP** Request, based on the parameters from the [parametersProvider].
 * */
internal class HttpClientConfigProvider(
    private val module: SdkServiceModule,
    private val parametersProvider: ParametersProvider,
) : ScopedProvided<HttpRequestConfiguration> {
    /**
     * Parameters are read again on every get(), so changed headers or authorization style apply to
     * the next configuration.
     */
    override fun get() = parametersProvider.get().let {
        HttpRequestConfiguration(
            headers = it.customHeaders,
            authorizationStyle = it.authorizationStyle,
        )
    }
}
