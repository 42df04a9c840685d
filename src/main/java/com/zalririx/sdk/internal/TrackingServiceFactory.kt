/*
 * Assembles a BeOutServiceImpl from the provided Retrofit, port, ticker, scope and dispatchers.
 * Before returning it starts a coroutine in the SDK scope that runs TickerFlushAction for each
 * element of FlushResultsFlow built over the shared flushResults flow.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.internal.TrackingServicePort as BeOutTrackingServicePort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.Retrofit
import com.zalririx.sdk.internal.FlowMapper as FlushResultsFlow

internal class TrackingServiceFactory(
    private val module: SdkServiceModule,
    private val retrofit: RetrofitFactory,
    private val trackingServicePortProvider: ScopedProvided<BeOutTrackingServicePort>,
    private val tickerProvider: ScopedProvided<Ticker>,
    private val flushResultsProvider: ScopedProvided<kotlinx.coroutines.flow.MutableSharedFlow<FlushResult2>>,
    private val sdkScopeProvider: ScopedProvided<CoroutineScope>,
    private val dispatcherProvider: DispatcherProviderFactory
) : ScopedProvided<BeOutServiceImpl> {
    /**
     * Each call launches another collector, so calling get twice runs the action twice for every
     * element.
     */
    override fun get(): BeOutServiceImpl {

        val retrofitService: Retrofit = retrofit.get()

        val trackingServicePort = trackingServicePortProvider.get()
        val ticker = tickerProvider.get()
        val flushResults = flushResultsProvider.get()
        val sdkScope = sdkScopeProvider.get()
        val dispatchers = dispatcherProvider.get()


        // Launch the flush results routine in the SDK scope
        FlushResultsFlow(flushResults).onEach(TickerFlushAction(ticker, null))
            .launchIn(sdkScope)

        // The Retrofit instance reaches the service only through AuthorizedApi.
        return BeOutServiceImpl(
            AuthorizedApi(retrofitService),
            trackingServicePort,
            ticker,
            sdkScope,
            dispatchers,
        )
    }
}
