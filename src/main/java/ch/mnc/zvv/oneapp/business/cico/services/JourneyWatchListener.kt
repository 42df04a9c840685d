package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

/**
 * Adapter that bridges the Zalririx SDK's [HistoricalDataProvider.WatchJourneyV3Listener]
 * callbacks to the project-defined [WatchJourneyListener].
 *
 * @param delegate The listener to forward events to.
 *
 */
class JourneyWatchListener(val delegate: WatchJourneyListener) :
    HistoricalDataProvider.WatchJourneyV3Listener {

    /**
     * Called when the watched journey stops emitting new data events.
     * Forwards the termination status.
     *
     * @param reason The [HistoricalDataProvider.Status] describing why watching stopped.
     */
    override fun onDone(reason: HistoricalDataProvider.Status) {
        // Forwarded unchanged on the SDK's calling thread; no filtering or thread switch happens
        // here.
        delegate.onDone(reason)
    }

    /**
     * Called whenever the journey data changes.
     * Forwards the updated journey data.
     *
     * @param journey The updated [JourneyV3] from the SDK.
     */
    override fun onJourneyDataChanged(journey: JourneyV3) {
        // Every change is passed through as is, including repeated identical journeys.
        delegate.onJourneyDataChanged(journey)
    }
}
