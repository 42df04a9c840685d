/*
 * Builds, once at class load, a table from TravellerType ordinal to case number: PERSON 1, BICYCLE
 * 2, DOG 3.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import ch.mnc.zvv.oneapp.models.TravellerType;

/** Ordinal lookup table used when switching over {@link TravellerType}. */
public abstract class CipherInput {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$TravellerType;

    static {
        // Slots for constants not listed stay 0, so a switch sends them to its default branch;
        // each catch keeps the table usable if a constant is absent at run time.
        int[] values = new int[TravellerType.values().length];
        try {
            values[TravellerType.PERSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[TravellerType.BICYCLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[TravellerType.DOG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$TravellerType = values;
    }
}
