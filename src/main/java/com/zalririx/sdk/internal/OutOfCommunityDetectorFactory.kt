package com.zalririx.sdk.internal

internal class OutOfCommunityDetectorFactory(
    private val module: SdkServiceModule,
    private val transactionHttpAdapterProvider: TransactionHttpAdapterProvider,
    private val journeyHttpAdapterProvider: JourneyHttpAdapterProvider
) : Provider<JourneyTransactionService> {

    /**
     * Each get() builds a new service from freshly obtained adapters. Nothing is cached, so
     * callers get separate instances.
     */
    override fun get(): JourneyTransactionService = module.provideJourneyTransactionService(
        transactionHttpAdapterProvider.get(),
        journeyHttpAdapterProvider.get()
    )
}
