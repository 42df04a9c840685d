package com.zalririx.sdk.internal

import android.content.Context
import app.provider.ScopedProvided

internal class TrackingTokenStoreProvider(
    private val module: SdkServiceModule,
    private val contextProvider: ContextProvider,
) : ScopedProvided<TrackingTokenStore> {
    /**
     * Each call builds a new store over the app context; the token itself lives in its file.
     */
    override fun get(): TrackingTokenStore = TrackingTokenStore(contextProvider.get() as Context)
}
