package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.HistoricalDataProvider

internal class WatchJourneyCollector(
    private val listener: HistoricalDataProvider.WatchJourneyV3Listener,
) : suspend (WatchedJourneyState) -> Unit {

    /**
     * An active state forwards journey data and may arrive many times. A status state ends the
     * watch with onDone, mapping the status to the public Status.
     */
    override suspend fun invoke(event: WatchedJourneyState) {
        when (val e = event) {
            is ActiveJourneyState -> listener.onJourneyDataChanged(e.journey)
            is StatusJourneyState -> {
                when (e.status) {
                    JourneyDataProvided -> {
                        listener.onDone(HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED)
                    }

                    JourneyWillNotExist -> {
                        listener.onDone(HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST)
                    }

                    is WatchJourneyUnexpectedError -> {
                        // The error detail is only logged; the listener receives just
                        // UNKNOWN_ERROR.
                        Logger.debug(
                            "HistoricalDataProviderImpl",
                            "Watching for a journey: UnexpectedError (${e.status})"
                        )
                        listener.onDone(HistoricalDataProvider.Status.UNKNOWN_ERROR)
                    }
                }
            }
        }
    }
}
