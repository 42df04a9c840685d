package com.zalririx.sdk.api.services.preview

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.error.GetJourneyV3ByIdError
import com.zalririx.sdk.api.error.GetJourneyV3sError
import com.zalririx.sdk.api.error.GetTransactionByIdError
import com.zalririx.sdk.api.error.GetTransactionsError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.HistoricalDataProvider

/**
 * This interface provides access to historical data via preview entities.
 *
 * All operations are performed asynchronously.
 */
@PreviewZalririxApi
@Keep
public interface PreviewHistoricalDataProvider {

    /**
     * Asynchronous operation to read a user's historical persisted trip records.
     *
     * Only closed journeys are returned.
     * The tracking must end to the journey to be in the persisted historical record.
     *
     * @param page page and page size.
     * If page number exceeds the number of available pages (page does not exist) then:
     *  a. if zero items are available on the requested page, then response contains an empty item list
     *  b. otherwise - an error is returned.
     * @param queryOptions query params for filtering. By default all journeys are returned.
     * @return [PagedContainer.Content] of journeys with version 3 of the schema. Number of elements
     * on the page [PagedContainer.Content.page] will be less or equal to the requested [Page.pageSize].
     * This check can be used to determine if more pages are available
     * @return [PagedContainer.NotFoundError]. See [GetJourneyV3sError.PageDoesNotExistError].
     */
    @Throws(GetJourneyV3sError.NotAuthorizedException::class)
    public suspend fun getJourneyV3s(
        page: Page,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions = HistoricalDataProvider.JourneyQueryOptions.default
    ): ApiResult<PagedContainer<JourneyV3>>

    /**
     * Asynchronous operation to read details about a user's journey v3 with the given [journeyId].
     *
     * @param journeyId id of the journey
     * @return [PagedContainer.Content]. See [GetJourneyV3ByIdError]
     */
    @Throws(GetJourneyV3ByIdError.NotAuthorizedException::class)
    public suspend fun getJourneyV3ById(
        journeyId: String
    ): ApiResult<JourneyV3>

    /**
     * This suspend function retrieves a paged container of transactions.
     *
     * @param page The page parameter indicating the page number and page size.
     * If the requested page exceeds the number of available pages,
     * an ApiError.NotFound is returned.
     *
     * @return An ApiResult containing either a paged container of transactions (ApiResult.Content)
     * or an ApiError.NotFound if the requested page does not exist.
     */
    @Throws(GetTransactionsError.NotAuthorizedException::class)
    public suspend fun getTransactions(
        page: Page
    ): ApiResult<PagedContainer<Transaction>>

    /**
     * Asynchronous operation to retrieve information about transaction using transaction
     * identifier [transactionId].
     * Transaction contains the information needed to pay for a trip.
     * @param transactionId identifier that can be obtained from [getTransactions] response
     * @return [ApiResult.Content]. See [GetTransactionByIdError]
     * @throws GetTransactionByIdError.NotAuthorizedException if user is not authenticated
     * @throws GetTransactionByIdError.NotFound if transaction does not exist
     * @throws GetTransactionByIdError.UnknownValidationFailure
     */
    @Throws(GetTransactionByIdError.NotAuthorizedException::class)
    public suspend fun getTransactionById(
        transactionId: String
    ): ApiResult<Transaction>
}
