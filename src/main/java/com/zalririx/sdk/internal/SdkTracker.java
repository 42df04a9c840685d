package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.Tracker;
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption;
import java.util.Set;

/**
 * Declares nothing beyond Tracker. It only narrows the type.
 */
public interface SdkTracker extends Tracker {
    /**
     * The client options of the tracker's data; empty while none is loaded.
     */
    Set<TrackerClientOption> getClientOptions();
}
