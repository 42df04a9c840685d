/*
 * Assembles a RefreshableTokenLoader on every get(). It resolves the token registry, STS HTTP
 * adapter, SDK parameters, job cancellation handler and coroutine scope from their providers and
 * passes them by name. Whether repeated calls share these dependencies depends on what each
 * provider returns.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.provider.ScopedProvided

internal class RefreshableTokenLoaderProvider(
    private val appModule: AppModule,
    private val tokenStorageProvider: ScopedProvided<TokenListenerRegistry>,
    private val stsHttpAdapterProvider: ScopedProvided<StsHttpAdapter>,
    private val sdkParametersProvider: ZalririxSdkParametersProvider,
    private val controlledRunnerProvider: ScopedProvided<JobCancellationHandler>,
    private val coroutineScopeProvider: ScopedProvided<CoroutineScope>
) : ScopedProvided<RefreshableTokenLoader> {

    override fun get(): RefreshableTokenLoader {
        // All dependencies are resolved before construction, so a provider that throws stops get()
        // before any loader exists.
        val tokenStorage = tokenStorageProvider.get()
        val httpAdapter = stsHttpAdapterProvider.get()
        val sdkParameters = sdkParametersProvider.get()
        val controlledRunner = controlledRunnerProvider.get()
        val coroutineScope = coroutineScopeProvider.get()

        return RefreshableTokenLoader(
            tokenStorage = tokenStorage,
            stsHttpAdapter = httpAdapter,
            sdkParameters = sdkParameters,
            controlledRunner = controlledRunner,
            coroutineScope = coroutineScope
        )
    }
}
