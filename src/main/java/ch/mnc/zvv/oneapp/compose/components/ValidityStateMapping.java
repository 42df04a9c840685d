/*
 * Builds, once at class load, an array indexed by ValidityState ordinal that maps Valid to 1,
 * ValidInFuture to 2 and Refunded to 3.
 */
package ch.mnc.zvv.oneapp.compose.components;

import ch.mnc.zvv.oneapp.models.ValidityState;

/**
 * Ordinal lookup table used by switches over {@link ValidityState}.
 */
public abstract class ValidityStateMapping {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ValidityState;

    static {
        // Other states keep 0, and a NoSuchFieldError for a listed constant is caught, leaving
        // that slot 0.
        int[] ordinals = new int[ValidityState.values().length];
        try {
            ordinals[ValidityState.Valid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ValidityState.ValidInFuture.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ValidityState.Refunded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$ValidityState = ordinals;
    }
}
