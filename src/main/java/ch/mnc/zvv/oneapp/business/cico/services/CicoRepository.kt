package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.flow.StateFlow

/**
 * Single access point to the session, providers, trackers and listeners. The holders in this
 * package reach it through lazy injection.
 */
interface CicoRepository {
    val authClient: ZalririxAuthClient

    val companionManager: CompanionManager

    /**
     * Pair every listener added here with removeBeOutListener.
     */
    fun addBeOutListener(listener: BeOutListener)

    fun removeBeOutListener(listener: BeOutListener)

    fun getBeOutState(): BeOutState?

    fun session(): Session?

    suspend fun hasAccess(): Boolean

    fun configured(): StateFlow<Boolean>

    fun notReadyResolutions(): List<NotReadyResolution>

    fun journeyTracking(): JourneyTracking

    fun getTransitDataProvider(): TransitDataProvider

    suspend fun getRequestTemplate(): ZalririxApiRequestTemplate

    fun watchJourney(trackerId: TrackerId, journeyDetailLevel: HistoricalDataProvider.JourneyDetailLevel, interval: Duration, listener: JourneyWatchListener)

    fun fetchJourneyHistory(journeyId: String, completion: JourneyHistoryCallback)

    fun queryJourneys(page: Page, listener: JourneyResultCallback, options: HistoricalDataProvider.JourneyQueryOptions)

    /**
     * CicoJourneyRepository stays suspended until this callback answers.
     */
    fun requestJourney(journeyId: String, callback: JourneyV3Callback)

    fun handleRemoteNotification(data: Map<String, String>)
}
