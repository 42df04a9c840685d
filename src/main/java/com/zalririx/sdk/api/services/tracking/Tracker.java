/*
 * Exposes one checked-in journey through getters: its id, timing, state, station, community and
 * travel authorisations. Two no-argument methods add ticket opened and ticket closed events.
 */
package com.zalririx.sdk.api.services.tracking;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.api.services.tracking.domain.TrackerState;
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers;
import java.util.List;
import java.util.Map;

/**
 * A checked-in journey as the SDK tracks it.
 */
public interface Tracker {
    TrackerId getTrackerId();

    Instant getTrackerStartTime();

    TrackerState getTrackerState();

    Duration getTrackerElapsedTime();

    String getCheckInStationName();

    Map<String, String> getExternalData();

    CommunityId getCommunityId();

    /**
     * Each entry pairs a travel authorisation, which may be null, with its travellers.
     */
    List<TravelAuthorisationsAndTravellers> getTravelAuthorisationsAndTravellers();

    void addTicketOpenedEvent();

    void addTicketClosedEvent();
}
