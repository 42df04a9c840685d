/*
 * Provider that builds a fresh OpenIdConnectUnauthorizedContext from the current device id and
 * authenticator.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided as b_2

internal class OpenIdConnectClientProvider(
    private val module: SdkServiceModule,
    private val deviceIdProvider: b_2<String>,
    private val authenticatorProvider: b_2<OpenIdConnectAuthenticator>,
) : b_2<OpenIdConnectUnauthorizedContext> {
    /**
     * Both providers are queried on every call.
     */
    override fun get(): OpenIdConnectUnauthorizedContext =
        OpenIdConnectUnauthorizedContext(deviceIdProvider.get(), authenticatorProvider.get())
}
