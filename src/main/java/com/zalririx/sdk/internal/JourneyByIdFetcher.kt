/*
 * Fetches one journey by id from the preview data provider and converts the response to a result.
 */
package com.zalririx.sdk.internal

internal class JourneyByIdFetcher(
    private val repository: HistoricalDataProviderImpl,
    private val journeyId: String
) {
    suspend operator fun invoke() =
        repository.previewDataProvider.getJourneyV3ById(journeyId).toResult()
}
