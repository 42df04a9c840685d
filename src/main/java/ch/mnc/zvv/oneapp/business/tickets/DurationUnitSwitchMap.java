/*
 * Lookup table from DurationUnit ordinals to switch case numbers, filled once when the class
 * loads.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.DurationUnit;

public abstract class DurationUnitSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$DurationUnit;

    static {
        // Sized to every constant. YEAR through MINUTE map to 1 through 5, and other units stay 0.
        // A constant missing at run time is skipped by its NoSuchFieldError catch and also stays
        // 0.
        int[] mapping = new int[DurationUnit.values().length];
        try {
            mapping[DurationUnit.YEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.DAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.HOUR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DurationUnit.MINUTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$DurationUnit = mapping;
    }
}
