/*
 * Assembles SdkDependencies from the parameters, token storage, STS HTTP adapter and SDK scope,
 * asking each provider anew on every get call.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import app.provider.ScopedProvided
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

internal class TokenServiceProvider(
    val module: SdkServiceModule,
    val parametersProvider: ParametersProvider,
    val tokenStorageProvider: Provider<TokenListenerRegistry>,
    val stsHttpAdapterProvider: Provider<CommunityMarker>,
    val sdkScopeProvider: Provider<CoroutineScope>,
) : ScopedProvided<SdkDependencies> {
    override fun get(): SdkDependencies {
        // The cast throws ClassCastException if the provider returns parameters of any other type.
        val parameters = parametersProvider.get() as ZalririxSdkParameters
        val tokenStorage = tokenStorageProvider.get()
        val stsHttpAdapter = stsHttpAdapterProvider.get()
        val sdkScope = sdkScopeProvider.get()

        return SdkDependencies(
            parameters,
            tokenStorage,
            stsHttpAdapter,
            sdkScope,
        )
    }
}
