/*
 * Gives the app its access to the Zalririx SDK: session, access and configuration state, check-in,
 * journey tracking and history, companions and be-out listeners. Methods taking a Continuation
 * suspend and return either their value or the suspension marker; the others answer through
 * callbacks or listeners.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution;
import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.TransitDataProvider;
import com.zalririx.sdk.api.services.beout.BeOutState;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate;
import com.zalririx.sdk.api.services.tracking.JourneyTracking;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface CicoRepository {
    /**
     * Pair each registration with removeBeOutListener for the same listener.
     */
    void addBeOutListener(BeOutListener listener);

    Object checkIn(Continuation continuation);

    Object checkSession(Continuation continuation);

    BeOutState getBeOutState();

    StateFlow getCicoSubject();

    CompanionManager getCompanionManager();

    ZalririxAuthClient getAuthClient();

    Session getSession();

    /**
     * CommunityConfigHolder asks this provider for the community configuration when none is
     * cached.
     */
    TransitDataProvider getTransitDataProvider();

    List getTrackers();

    JourneyTracking getJourneyTracking();

    void fetchJourneyDetails(TrackerId trackerId, HistoricalDataProvider.JourneyDetailLevel journeyDetailLevel, Duration interval, JourneyWatchListener listener);

    void fetchJourneyHistory(String journeyId, JourneyHistoryCallback completion);

    void queryJourneys(Page page, JourneyResultCallback listener, HistoricalDataProvider.JourneyQueryOptions options);

    void removeBeOutListener(BeOutListener listener);

    /**
     * Answers only through the callback; CicoJourneyRepository.loadJourney wraps this into a
     * suspending call.
     */
    void requestJourney(String journeyId, JourneyV3Callback callback);

    void updateProperties(Map properties);

    // The names that the services call.
    Session session();

    Object hasAccess(Continuation<? super Boolean> continuation);

    StateFlow<Boolean> configured();

    List<NotReadyResolution> notReadyResolutions();

    JourneyTracking journeyTracking();

    Object getRequestTemplate(Continuation<? super ZalririxApiRequestTemplate> continuation);

    void watchJourney(TrackerId trackerId, HistoricalDataProvider.JourneyDetailLevel journeyDetailLevel, Duration interval, JourneyWatchListener listener);

    /**
     * CicoSessionManager forwards incoming push payloads here.
     */
    void handleRemoteNotification(Map<String, String> data);
}
