/*
 * Chooses the session object for the configured authorization style. With OpenID Connect it builds
 * an OpenIdSession from the user, community marker, cancellation handler, token listener registry
 * and the style's client id; with any other style it builds a UserSession wrapping only the user.
 * Dependencies come from untyped providers and are cast on each get, so a provider returning
 * another type throws ClassCastException.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import app.provider.ScopedProvided
import javax.inject.Provider

internal class StsAuthenticatorProvider(
    private val factoryModule: SdkServiceModule,
    private val parametersProvider: ParametersProvider,
    private val oidcTokenStorageProvider: Provider<*>,
    private val controlledRunnerProvider: Provider<*>,
    private val stsHttpAdapterProvider: Provider<*>,
    private val userProvider: Provider<*>
) : ScopedProvided<Any> {
    public override fun get(): Any {
        // Every provider is resolved and cast before the style is checked, including those only
        // the OpenID branch uses.
        val zalririxSdkParameters = parametersProvider.get() as ZalririxSdkParameters
        val tokenListenerRegistry = oidcTokenStorageProvider.get() as TokenListenerRegistry
        val jobCancellationHandler = controlledRunnerProvider.get() as JobCancellationHandler
        val communityMarker = stsHttpAdapterProvider.get() as CommunityMarker
        val user = userProvider.get() as User
        val authorizationStyle = zalririxSdkParameters.authorizationStyle

        return if (authorizationStyle is OpenIdConnectAuthorizationStyle) {
            OpenIdSession(
                user,
                communityMarker,
                jobCancellationHandler,
                tokenListenerRegistry,
                authorizationStyle.clientId
            )
        } else {
            UserSession(user)
        }
    }

}
