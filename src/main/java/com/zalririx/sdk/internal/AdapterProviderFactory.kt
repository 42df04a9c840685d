/*
 * Each get() builds a new CompanionPassManagerImpl whose CompanionPassAdapter wraps whatever
 * apiServiceProvider.get() returns on that call.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class AdapterProviderFactory(
    private val module: SdkServiceModule,
    private val apiServiceProvider: ApiServiceProvider
) : ScopedProvided<CompanionPassManagerImpl> {
    override fun get(): CompanionPassManagerImpl {
        return CompanionPassManagerImpl(
            CompanionPassAdapter(apiServiceProvider.get())
        )
    }
}
