/*
 * Builds static lookup tables that map enum ordinals to dense case numbers starting at 1, for
 * TrackerState and TrackerWarning, so a switch can index by ordinal. Each table is sized to the
 * enum's values() count. Each entry is filled in its own try block, so a NoSuchFieldError for one
 * constant leaves that slot at 0 while the others are still filled. A third table for
 * TrackingEventType is filled at fixed indexes and dropped when the static block ends.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerState;
import com.zalririx.sdk.internal.domains.TrackerWarning;

public abstract class SwitchMaps {
    /**
     * Indexed by TrackerState ordinal; NOT_LOADED through CLOSED map to 1 through 6, and any other
     * slot stays 0.
     */
    public static final int[] $SwitchMap$com$zalririx$sdk$api$services$tracking$domain$TrackerState;
    /**
     * Indexed by TrackerWarning ordinal; TIMEOUT maps to 1, CHECKOUT_WARNING to 2, and any other
     * slot stays 0.
     */
    public static final int[] $SwitchMap$com$zalririx$sdk$internal$domains$TrackerWarning;

    static {
        // Reading trackerStates[CHECK_IN.ordinal()] gives 2 whatever position CHECK_IN holds in
        // the enum, so reordering constants does not change the case numbers.
        int[] trackerStates = new int[TrackerState.values().length];
        try {
            trackerStates[TrackerState.NOT_LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trackerStates[TrackerState.CHECK_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            trackerStates[TrackerState.TRACKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            trackerStates[TrackerState.CHECKOUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            trackerStates[TrackerState.CLOSING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            trackerStates[TrackerState.CLOSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalririx$sdk$api$services$tracking$domain$TrackerState = trackerStates;
        int[] trackerWarnings = new int[TrackerWarning.values().length];
        try {
            trackerWarnings[TrackerWarning.TIMEOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trackerWarnings[TrackerWarning.CHECKOUT_WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalririx$sdk$internal$domains$TrackerWarning = trackerWarnings;
        // Ordinals are written as constants; this table is built but not kept.
        int[] eventTypes = new int[TrackingEventType.values().length];
        try {
            // Writes are not in index order, e.g. index 1 gets 1, index 9 gets 4 and index 0 gets
            // 13. Indexes up to 14 are written, so TrackingEventType must have at least 15 values.
            eventTypes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The Companion read lands in a local that is never used; the value written does not
            // depend on it.
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[9] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[10] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[12] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[13] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[7] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[0] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[14] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingEventTypeCompanion companion = TrackingEventType.Companion;
            eventTypes[11] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
