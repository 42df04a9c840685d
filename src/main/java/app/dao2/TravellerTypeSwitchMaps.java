/*
 * Holds a lookup table from the ordinal of a TravellerType constant to a case number: PERSON gives
 * 1, DOG 2 and BICYCLE 3, and any other constant stays 0. Each write has its own try, so a
 * constant missing at run time skips only that entry.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.TravellerType;

public abstract class TravellerTypeSwitchMaps {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$TravellerType = new int[TravellerType.values().length];

    static {
        try {
            $SwitchMap$ch$mnc$zvv$oneapp$models$TravellerType[TravellerType.PERSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ch$mnc$zvv$oneapp$models$TravellerType[TravellerType.DOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ch$mnc$zvv$oneapp$models$TravellerType[TravellerType.BICYCLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
