/*
 * Lets code that expects a CicoRepository run without the Zalririx backend: it keeps the injected
 * auth client and builds its helper objects once per instance, so each getter returns the same
 * object on every call. Listeners, callbacks and notification data passed in are neither stored
 * nor called. The second group of overrides, further down, forwards to the first group, so both
 * names give the same result.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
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
    private val authClient: ZalririxAuthClient
) : CicoRepository {
    /**
     * Created once with the repository, so getCompanionManager() returns the same fallback object
     * on every call.
     */
    private val companionManager: CompanionManager = FallbackCompanionManager()
    override fun getCompanionManager(): CompanionManager = companionManager
    override fun getAuthClient(): ZalririxAuthClient = authClient
    /**
     * CicoSupportService.sendSupportEmail calls this before its try block, so the exception
     * reaches its caller instead of becoming a Result.failure.
     */
    override suspend fun getRequestTemplate(): ZalririxApiRequestTemplate {
        throw UnsupportedOperationException("Fallback - no API support")
    }

    /**
     * The same instance is returned by both journeyTracking() and getJourneyTracking().
     */
    private val journeyTracking: JourneyTracking = NoOpJourneyTracking()
    override fun journeyTracking(): JourneyTracking = journeyTracking
    override fun getBeOutState(): BeOutState? = null
    override fun session(): Session? = null
    /**
     * checkSession() forwards here, so a session check always reports no access.
     */
    override suspend fun hasAccess() = false
    /**
     * Not an interface override; always empty and never filled here.
     */
    val journeys = emptyList<JourneyV3>()
    override fun addBeOutListener(l: BeOutListener) {}
    override fun removeBeOutListener(l: BeOutListener) {}
    override fun watchJourney(trackerId: TrackerId, desiredDetails: HistoricalDataProvider.JourneyDetailLevel, watchingDuration: Duration, watchListener: JourneyWatchListener) {}
    override fun queryJourneys(page: Page, callback: JourneyResultCallback, queryOptions: HistoricalDataProvider.JourneyQueryOptions) {}
    override fun requestJourney(journeyId: String, callback: JourneyV3Callback) {}
    private val transitDataProvider: TransitDataProvider = FallbackTransitDataProvider()
    override fun getTransitDataProvider(): TransitDataProvider = transitDataProvider
    /**
     * Typed as a read-only StateFlow, so it stays false; configured() and getCicoSubject() both
     * expose this one flow.
     */
    private val readyFlow: StateFlow<Boolean> = MutableStateFlow(false)
    override fun configured(): StateFlow<Boolean> = readyFlow
    fun updateParams(params: Map<String, String>?) {}
    override fun fetchJourneyHistory(journeyId: String, callback: JourneyHistoryCallback) {}
    override fun notReadyResolutions(): List<NotReadyResolution> = emptyList()
    override fun handleRemoteNotification(data: Map<String, String>) {}

    // The interface's other names for the members above.
    override fun getSession(): Session? = session()
    override fun getJourneyTracking(): JourneyTracking = journeyTracking
    override fun getCicoSubject(): StateFlow<Boolean> = readyFlow
    /**
     * Trackers are reported as the not-ready resolutions, which are always empty here.
     */
    override fun getTrackers(): List<NotReadyResolution> = notReadyResolutions()
    override suspend fun checkSession(): Boolean = hasAccess()
    /**
     * Forwards to getRequestTemplate(), so every check-in throws UnsupportedOperationException.
     */
    override suspend fun checkIn() = getRequestTemplate()
    override fun fetchJourneyDetails(trackerId: TrackerId, journeyDetailLevel: HistoricalDataProvider.JourneyDetailLevel, interval: Duration, listener: JourneyWatchListener) {}
    /**
     * The properties are dropped; updateParams(null) does nothing.
     */
    override fun updateProperties(properties: Map<*, *>) = updateParams(null)
}
