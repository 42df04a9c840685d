package com.zalririx.sdk.internal;

/**
 * Has no members, so implementing it adds only the type.
 */
public interface Marker5 {
    /**
     * Flushes the tracker's event batches; lateEvents marks the pass after the tracker closed.
     */
    FlushResult flushEventsBatches2(com.zalririx.sdk.api.services.tracking.domain.TrackerId trackerId, boolean lateEvents);
}
