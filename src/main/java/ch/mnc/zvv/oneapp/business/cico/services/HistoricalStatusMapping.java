/*
 * Builds at class load a table from HistoricalDataProvider.Status ordinal to case numbers 1 to 6,
 * in the order JOURNEY_DATA_PROVIDED, JOURNEY_WILL_NOT_EXIST, TIMEOUT, TRACKER_STILL_ACTIVE,
 * UNKNOWN_ERROR, TRACKER_NOT_FOUND.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.services.HistoricalDataProvider;

/** Ordinal lookup table used when switching over {@link HistoricalDataProvider.Status}. */
public abstract class HistoricalStatusMapping {
    public static final int[] $SwitchMap$com$zalririx$sdk$api$services$HistoricalDataProvider$Status;

    static {
        // Sized by the enum's constant count at run time, so any constant not listed keeps 0 and
        // reaches a switch's default branch.
        int[] values = new int[HistoricalDataProvider.Status.values().length];
        // Each assignment has its own catch, so one missing constant does not stop the rest;
        // TIMEOUT, for example, still gets 3.
        try {
            values[HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[HistoricalDataProvider.Status.TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            values[HistoricalDataProvider.Status.TRACKER_STILL_ACTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            values[HistoricalDataProvider.Status.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            values[HistoricalDataProvider.Status.TRACKER_NOT_FOUND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalririx$sdk$api$services$HistoricalDataProvider$Status = values;
    }
}
