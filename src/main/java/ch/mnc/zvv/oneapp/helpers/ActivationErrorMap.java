/*
 * Maps ActivationStatus ordinals to switch case numbers 1 to 3 for three statuses, built once when
 * the class loads; every other status maps to 0.
 */
package ch.mnc.zvv.oneapp.helpers;

import ch.sbb.swisspass.ActivationStatus;

/**
 * Ordinal lookup table used by switches over {@link ActivationError}.
 */
public abstract class ActivationErrorMap {
    public static final int[] $SwitchMap$ch$sbb$spc$ActivationError;

    static {
        int[] mapping = new int[ActivationStatus.values().length];
        // A status missing at run time throws NoSuchFieldError; catching it leaves just that slot
        // at 0.
        try {
            mapping[ActivationStatus.ACCOUNT_BLOCKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivationStatus.NO_SWISSPASSCARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivationStatus.TOO_MANY_ACTIVATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$sbb$spc$ActivationError = mapping;
    }
}
