/*
 * Supplies an AuthorizedApiClient built from the context, SDK parameters and Retrofit instance
 * obtained from three providers, with the module as the receiver.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import app.provider.ScopedProvided
import retrofit2.Retrofit

internal class AuthorizedApiClientProvider(
    private val module: AuthorizedApiClientModule,
    private val contextProvider: ContextProvider,
    private val parametersProvider: ParametersProvider,
    private val retrofitProvider: RetrofitProvider,
) : ScopedProvided<Any> {
    override fun get(): Any = with(module) {
        // Each cast throws ClassCastException if its provider returns a different type.
        val context = contextProvider.get() as Context
        val parameters = parametersProvider.get() as ZalririxSdkParameters
        val retrofit = retrofitProvider.get() as Retrofit
        AuthorizedApiClient(
            context,
            retrofit,
            parameters
        )
    }
}
