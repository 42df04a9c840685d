/*
 * Switch lookup table over ValidityState ordinals, built once at class load.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.ValidityState;

public abstract class ValidityStateSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ValidityState;

    static {
        // Valid, ValidInFuture, Expired and Refunded map to 1 through 4. Any other constant, or
        // one missing at run time, stays 0.
        int[] mapping = new int[ValidityState.values().length];
        try {
            mapping[ValidityState.Valid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValidityState.ValidInFuture.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValidityState.Expired.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ValidityState.Refunded.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$ValidityState = mapping;
    }
}
