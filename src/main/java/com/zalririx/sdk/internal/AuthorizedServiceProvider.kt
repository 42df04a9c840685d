/*
 * Supplies a new RegionConfigClient on every get call, each one built from the result of
 * retrofitFactory.get().
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class AuthorizedServiceProvider(
    private val module: SdkServiceModule,
    private val retrofitFactory: RetrofitFactory
) : ScopedProvided<RegionConfigClient> {
    override fun get() = RegionConfigClient(retrofitFactory.get())
}
