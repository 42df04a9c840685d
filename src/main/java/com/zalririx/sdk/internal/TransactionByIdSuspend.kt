/*
 * Fetches one transaction by id through the service's preview data provider and converts it with
 * toResult.
 */
package com.zalririx.sdk.internal

internal class TransactionByIdSuspend(
    private val service: HistoricalDataProviderImpl,
    private val transactionId: String
) {
    suspend fun fetch() =
        service.previewDataProvider.getTransactionById(transactionId).toResult()
}
