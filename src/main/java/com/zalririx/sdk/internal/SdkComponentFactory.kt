/*
 * Builds an OpenIdConnectMigrationSupportImpl from the SDK parameters, both token storages, the
 * device id repository, the STS Retrofit instance, the session and the SDK scope. Each get() call
 * queries every provider once and returns a new instance. Whether dependencies are shared across
 * calls depends on what the providers return.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.Session
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

internal class SdkComponentFactory(
    private val module: SdkServiceModule,
    private val parametersProvider: ZalririxSdkParametersProvider,
    private val uatTokenStorageProvider: ScopedProvided<TokenListenerRegistry>,
    private val oidcTokenStorageProvider: ScopedProvided<TokenListenerRegistry>,
    private val deviceIdRepositoryProvider: ScopedProvided<DeviceIdRepository>,
    private val retrofitProvider: StsRetrofitProvider,
    private val sessionProvider: ScopedProvided<Session>,
    private val sdkScopeProvider: ScopedProvided<CoroutineScope>
) : ScopedProvided<OpenIdConnectMigrationSupportImpl> {

    override fun get(): OpenIdConnectMigrationSupportImpl {
        val parameters = parametersProvider.get()
        val uatTokenStorage = uatTokenStorageProvider.get()
        // This storage is typed only as TokenListenerRegistry here, but the constructor call casts
        // it to OidcTokenStorageImpl, so any other implementation makes get() throw
        // ClassCastException.
        val oidcTokenStorage = oidcTokenStorageProvider.get()
        val deviceIdRepository = deviceIdRepositoryProvider.get()
        val retrofit: Retrofit = retrofitProvider.get()
        val session = sessionProvider.get()
        val sdkScope = sdkScopeProvider.get()
        return OpenIdConnectMigrationSupportImpl(
            sdkParameters = parameters,
            uatTokenStorage = uatTokenStorage,
            oidcTokenStorage = oidcTokenStorage as OidcTokenStorageImpl,
            deviceIdRepository = deviceIdRepository,
            stsRetrofit = retrofit,
            session = session,
            sdkScope = sdkScope,
        )
    }
}
