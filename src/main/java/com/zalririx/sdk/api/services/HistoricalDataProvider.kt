/*
 * Declares the lookups for past journeys and transactions. Each lookup hands its outcome to a
 * dispatcher nested here, whose type fixes the result and says whether not-found is reported.
 * watchForJourney works differently: it reports through WatchJourneyV3Listener, which gets journey
 * data and then a Status in onDone.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.api.utils.NotFoundDispatcher

/**
 * The user's past journeys and transactions.
 */
interface HistoricalDataProvider {
    /**
     * Its dispatcher takes a nullable JourneyV3 and also extends NotFoundDispatcher.
     */
    fun getJourneyV3ById(journeyId: String, dispatcher: GetJourneyV3ByIdDispatcher)

    /**
     * queryOptions decides whether journeys without legs are listed; JourneyQueryOptions.default
     * leaves them out.
     */
    fun getJourneyV3s(page: Page, dispatcher: GetJourneyV3sDispatcher, queryOptions: JourneyQueryOptions)

    /**
     * Its dispatcher has no NotFoundDispatcher, unlike the journey-by-id one, even though NotFound
     * is a GetTransactionByIdError.
     */
    fun getTransactionById(transactionId: String, dispatcher: GetTransactionByIdDispatcher)

    /**
     * Results come back page by page inside a PagedContainer.
     */
    fun getTransactions(page: Page, dispatcher: GetTransactionsDispatcher)

    /**
     * Watches the journey of a closed tracker until it reaches [desiredDetails] or [watchingDuration] passes.
     */
    fun watchForJourney(
        trackerId: TrackerId,
        desiredDetails: JourneyDetailLevel,
        watchingDuration: Duration,
        listener: WatchJourneyV3Listener,
    )

    /**
     * @property includeEmpty whether journeys without legs are listed too.
     */
    data class JourneyQueryOptions(val includeEmpty: Boolean) {
        // Gives the same value as includeEmpty.
        fun includeEmptyJourneys() = includeEmpty

        companion object {
            /**
             * The default has includeEmpty set to false.
             */
            val default = JourneyQueryOptions(false)
        }
    }

    /**
     * How complete the watched journey must be before watching can end with JOURNEY_DATA_PROVIDED.
     */
    enum class JourneyDetailLevel {
        JOURNEY_DETAILS,
        JOURNEY_DETAILS_AND_PRICE,
    }

    /**
     * Why watching a journey ended.
     */
    enum class Status {
        JOURNEY_DATA_PROVIDED,
        JOURNEY_WILL_NOT_EXIST,
        TIMEOUT,
        TRACKER_NOT_FOUND,
        TRACKER_STILL_ACTIVE,
        UNKNOWN_ERROR,
    }

    /**
     * onJourneyDataChanged carries journey data; onDone carries the Status that ended the watch.
     */
    interface WatchJourneyV3Listener {
        fun onJourneyDataChanged(journey: JourneyV3)

        fun onDone(reason: Status)
    }

    interface GetJourneyV3ByIdDispatcher : Dispatcher<JourneyV3?>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    /**
     * This dispatcher has no NotFoundDispatcher, which matches NotFound not being a
     * GetJourneyV3sError.
     */
    interface GetJourneyV3sDispatcher : Dispatcher<PagedContainer<JourneyV3>>, DispatcherWithAuthedApiCall

    interface GetTransactionByIdDispatcher : Dispatcher<Transaction>, DispatcherWithAuthedApiCall

    interface GetTransactionsDispatcher : Dispatcher<PagedContainer<Transaction>>, DispatcherWithAuthedApiCall
}
