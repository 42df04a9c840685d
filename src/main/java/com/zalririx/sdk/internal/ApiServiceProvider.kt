/*
 * Supplies the PassApi service by fetching a Retrofit instance from RetrofitFactory and having
 * Retrofit generate a PassApi implementation. Each get call fetches and creates anew.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import retrofit2.Retrofit

internal class ApiServiceProvider(
    private val module: SdkServiceModule,
    private val retrofitProvider: RetrofitFactory,
) : ScopedProvided<PassApi> {
    /**
     * Builds the service from the fetched Retrofit.
     */
    override fun get(): PassApi {
        val retrofit: Retrofit = this.retrofitProvider.get()

        // Retrofit builds the implementation at runtime from the interface's annotated methods.
        return retrofit.create(PassApi::class.java)
    }
}
