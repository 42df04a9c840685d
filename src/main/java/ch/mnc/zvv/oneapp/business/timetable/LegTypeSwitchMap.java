/*
 * Maps each TripResponse.LegType ordinal to a switch label, so code can switch on
 * mapping[leg.ordinal()].
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.models.TripResponse;

public abstract class LegTypeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$TripResponse$LegType;

    static {
        // One slot per enum constant, all 0 except WALK, which gets 1; a WALK leg therefore yields
        // 1 and every other type yields 0.
        int[] mapping = new int[TripResponse.LegType.values().length];
        try {
            mapping[TripResponse.LegType.WALK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$TripResponse$LegType = mapping;
    }
}
