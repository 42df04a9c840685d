/*
 * Lookup table used to switch on Leistung.Validity. It maps Current, Future, Invalid and Refunded
 * to cases 1 to 4, indexed by ordinal.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.Leistung;

public abstract class ValiditySwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity;

    // Maps each Leistung.Validity ordinal to its switch case index
    static {
        // The array is sized by the enum's value count, so any constant not listed reads 0. Each
        // catch lets the table still build if a listed constant is missing at runtime. For
        // example, Refunded maps to 4 whatever its ordinal is.
        int[] mapping = new int[Leistung.Validity.values().length];
        try {
            mapping[Leistung.Validity.Current.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Leistung.Validity.Future.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Leistung.Validity.Invalid.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Leistung.Validity.Refunded.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$Leistung$Validity = mapping;
    }
}
