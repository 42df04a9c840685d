/*
 * Supplies a PreviewHistoricalDataProvider by asking the module to build one from the results of
 * both adapter providers.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.services.preview.PreviewHistoricalDataProvider

internal class OutOfCommunityDetectorFactory(
    private val module: SdkServiceModule,
    private val transactionHttpAdapterProvider: AuthorizedServiceHolderProvider,
    private val journeyHttpAdapterProvider: ApiProvider
) : ScopedProvided<PreviewHistoricalDataProvider> {

    /**
     * Both providers and the module are called on every get; nothing is cached here.
     */
    override fun get(): PreviewHistoricalDataProvider = module.provideJourneyTransactionService(
        transactionHttpAdapterProvider.get(),
        journeyHttpAdapterProvider.get()
    )
}
