/*
 * Each get call reads the parameters and builds a client for the "v1/" path. It adds interceptors
 * in a fixed order: OAuth, custom headers, the second header interceptor, then logging. Logging
 * comes last, so it records requests after the others have changed them.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import okhttp3.Interceptor
import retrofit2.Retrofit

/** Builds the v1 [Retrofit] instance with the authentication, header and logging interceptors. */
internal class RetrofitProvider(
    private val module: SdkServiceModule,
    private val parametersProvider: ParametersProvider,
    private val authInterceptorProvider: ScopedProvided<Interceptor>,
    private val customHeadersProvider: ScopedProvided<HeaderInterceptor>,
    private val ftqHeadersProvider: ScopedProvided<HeaderInterceptor2>,
) : ScopedProvided<Retrofit> {

    override fun get(): Retrofit {
        val params = parametersProvider.get()
        val oAuthInterceptor = authInterceptorProvider.get()
        val customHeadersInterceptor = customHeadersProvider.get()
        val ftqHeadersInterceptor = ftqHeadersProvider.get()
        val client = module.buildHttpClient(params, "v1/").apply {
            listOf(oAuthInterceptor, customHeadersInterceptor, ftqHeadersInterceptor)
                .forEach(::addInterceptor)
            addInterceptor(SdkServiceModule.loggingInterceptor)
        }.build()
        // client() sets this client on the module's builder itself before build is called.
        return with(module.retrofitBuilder.client(client)) {
            build()
        }
    }

}
