/*
 * Maps Leistung.Validity ordinals to case numbers in the order Current 1, Future 2, Invalid 3,
 * Refunded 4, the reverse of LeistungValidityOrderSwitchMap, so the two tables are not
 * interchangeable.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.Leistung;

// Ordinal lookup table for switches over Leistung.Validity
public abstract class LeistungValiditySwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity;

    static {
        // The array is sized from values(), so each ordinal indexes it; any constant missing at
        // run time is skipped by its catch and keeps the value 0.
        int[] validityMap = new int[Leistung.Validity.values().length];
        try {
            validityMap[Leistung.Validity.Current.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[Leistung.Validity.Future.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[Leistung.Validity.Invalid.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[Leistung.Validity.Refunded.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity = validityMap;
    }
}
