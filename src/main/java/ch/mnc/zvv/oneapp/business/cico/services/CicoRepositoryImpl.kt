package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * No-op fallback implementation of [CicoRepository].
 *
 * All operations return fixed defaults; requesting an API request template is not supported.
 */
class CicoRepositoryImpl constructor(
    override val client: ZalririxAuthClient
) : CicoRepository {
    override val companionManager: CompanionManager = FallbackCompanionManager()
    override suspend fun getRequestTemplate(): ZalririxApiRequestTemplate {
        // Callers such as sendSupportEmail receive this exception directly.
        throw UnsupportedOperationException("Fallback - no API support")
    }

    override val journeyTracking: JourneyTracking = NoOpJourneyTracking()
    override val beOutState: BeOutState? = null
    override val session: Session? = null
    /**
     * Always false, consistent with the null session.
     */
    override suspend fun hasValidSession() = false
    override val journeys = emptyList<JourneyV3>()
    override fun setBeOutListener(l: BeOutListener?) {}
    override fun removeBeOutListener(l: BeOutListener?) {}
    /**
     * The listener is never called, so neither onDone nor data changes ever arrive.
     */
    override fun watchJourney(trackerId: TrackerId, desiredDetails: HistoricalDataProvider.JourneyDetailLevel, watchingDuration: Duration, watchListener: JourneyWatchListener?) {}
    /**
     * The callback is never invoked; the same holds for fetchJourney and fetchJourneyHistory.
     */
    override fun loadJourneys(page: Page, callback: JourneyResultCallback?, queryOptions: HistoricalDataProvider.JourneyQueryOptions?) {}
    override fun fetchJourney(journeyId: String, callback: JourneyV3Callback?) {}
    override val transitDataProvider: TransitDataProvider = FallbackTransitDataProvider()
    /**
     * Nothing in this class sets this to true, so waiting for readiness never completes.
     */
    override val readyFlow: StateFlow<Boolean> = MutableStateFlow(false)
    override fun updateParams(params: Map<String, String>?) {}
    override fun fetchJourneyHistory(journeyId: String, callback: JourneyHistoryCallback?) {}
}
