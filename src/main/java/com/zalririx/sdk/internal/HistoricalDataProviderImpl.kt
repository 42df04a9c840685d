/*
 * Serves historical journey and transaction queries. Each query method logs the request, then
 * hands three things to the injected bridge: its dispatcher, a fetch object built around this
 * provider, and an error callback. The companion's error handlers send failures back to the
 * caller's dispatcher: CommonErrors go through CommonErrorHandler, and NotFound is handled per
 * query. Preview queries go unchanged to the injected PreviewHistoricalDataProvider through Kotlin
 * interface delegation. Watching for a journey is checked synchronously first, and only if both
 * checks pass is it launched as a coroutine on the main dispatcher.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.GetJourneyV3ByIdError
import com.zalririx.sdk.api.error.GetJourneyV3sError
import com.zalririx.sdk.api.error.GetTransactionByIdError
import com.zalririx.sdk.api.error.GetTransactionsError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.preview.PreviewHistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * journeyHttpAdapter is internal rather than private, so module code holding this provider can
 * reach it. Every PreviewHistoricalDataProvider member not overridden here goes to the injected
 * instance.
 */
internal class HistoricalDataProviderImpl(
    internal val journeyHttpAdapter: JourneyHttpAdapter,
    private val journeyStateManager: JourneyStateManager,
    private val previewHistoricalDataProvider: PreviewHistoricalDataProvider,
    private val bridge: DispatcherBridge,
) : HistoricalDataProvider, PreviewHistoricalDataProvider by previewHistoricalDataProvider {

    /**
     * Exposes the same instance the preview interface delegates to.
     */
    internal val previewDataProvider: PreviewHistoricalDataProvider get() = previewHistoricalDataProvider

    override fun getJourneyV3ById(
        journeyId: String,
        dispatcher: HistoricalDataProvider.GetJourneyV3ByIdDispatcher
    ) {
        AppLogger.debug("HistoricalDataProviderImpl", "Requesting journey by Id: $journeyId")
        // The error lambda closes over the same dispatcher, so a failure is reported to this
        // caller through the matching companion handler.
        this.bridge.execute(
            dispatcher,
            JourneyByIdFetcher(this, journeyId),
            { error: GetJourneyV3ByIdError -> handleJourneyV3ByIdError(dispatcher, error) }
        )

    }

    override fun getJourneyV3s(
        page: Page,
        dispatcher: HistoricalDataProvider.GetJourneyV3sDispatcher,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions
    ) {
        AppLogger.debug("HistoricalDataProviderImpl", "Requesting journeys")
        this.bridge.execute(
            dispatcher,
            JourneyFetchSuspend(this, page, queryOptions),
            { error: GetJourneyV3sError -> handleJourneyV3sError(dispatcher, error) }
        )
    }

    override fun getTransactionById(
        transactionId: String,
        dispatcher: HistoricalDataProvider.GetTransactionByIdDispatcher
    ) {
        AppLogger.debug("HistoricalDataProviderImpl", "Requesting transaction by Id: $transactionId")
        this.bridge.execute(
            dispatcher,
            TransactionByIdSuspend(this, transactionId),
            { error: GetTransactionByIdError -> handleTransactionByIdError(dispatcher, error) }
        )
    }

    override fun getTransactions(
        page: Page,
        dispatcher: HistoricalDataProvider.GetTransactionsDispatcher
    ) {
        AppLogger.debug("HistoricalDataProviderImpl", "Requesting journeys")
        this.bridge.execute(
            dispatcher,
            FetchTransactionsCoroutine(this, page),
            { error: GetTransactionsError -> handleTransactionsError(dispatcher, error) }
        )
    }

    override fun watchForJourney(
        trackerId: TrackerId,
        desiredDetails: HistoricalDataProvider.JourneyDetailLevel,
        watchingDuration: Duration,
        listener: HistoricalDataProvider.WatchJourneyV3Listener
    ) {
        // This check runs before the tracker check, so a zero or negative duration answers TIMEOUT
        // even for the active tracker. For example, 0 ms ends the watch at once and nothing is
        // launched.
        if (watchingDuration.toMillis() <= 0L) {
            AppLogger.debug("HistoricalDataProviderImpl", "Watching for a journey: TIMEOUT")
            listener.onDone(HistoricalDataProvider.Status.TIMEOUT)
            return
        }
        // A tracker equal to the one in the current journey state is still tracking, so its
        // journey is not watched.
        if (trackerId == journeyStateManager.journeyContext.state.trackerId) {
            listener.onDone(HistoricalDataProvider.Status.TRACKER_STILL_ACTIVE)
            return
        }
        // Each watch gets its own new scope on the main dispatcher, and no reference to the
        // launched job is kept here.
        CoroutineScope(Dispatchers.Main).launch(
            block = WatchJourneyCoroutine(
                watchingDuration,
                listener,
                this@HistoricalDataProviderImpl,
                trackerId,
                desiredDetails,
            )
        )
    }

    companion object {
        internal fun handleJourneyV3sError(
            dispatcher: HistoricalDataProvider.GetJourneyV3sDispatcher,
            it: GetJourneyV3sError,
        ): Unit {
            // Only CommonErrors are handled; any other subtype throws NoWhenBranchMatchedException
            // from the error callback.
            when (it) {
                is CommonErrors -> {
                    CommonErrorHandler.dispatchCommonError(it, dispatcher)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        internal fun handleJourneyV3ByIdError(
            dispatcher: HistoricalDataProvider.GetJourneyV3ByIdDispatcher,
            it: GetJourneyV3ByIdError,
        ): Unit {
            when (it) {
                is CommonErrors -> {
                    CommonErrorHandler.dispatchCommonError(it, dispatcher)
                }
                // NotFound is matched by equality rather than by type, and goes to the dedicated
                // onNotFound callback.
                NotFound -> {
                    dispatcher.onNotFound()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        internal fun handleTransactionsError(
            dispatcher: HistoricalDataProvider.GetTransactionsDispatcher,
            it: GetTransactionsError,
        ): Unit {
            when (it) {
                is CommonErrors -> {
                    CommonErrorHandler.dispatchCommonError(it, dispatcher)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        internal fun handleTransactionByIdError(
            dispatcher: HistoricalDataProvider.GetTransactionByIdDispatcher,
            it: GetTransactionByIdError,
        ): Unit {
            when (it) {
                is CommonErrors -> {
                    CommonErrorHandler.dispatchCommonError(it, dispatcher)
                }
                // Unlike the journey lookup, a missing transaction goes to onUnknownError with a
                // plain "Not Found" exception.
                NotFound -> {
                    dispatcher.onUnknownError(Exception("Not Found"))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
