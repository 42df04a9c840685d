/*
 * Fills, at class load, a read-only table from each BoatCruise.Group ordinal to a case number:
 * Zurich 1, Rapperswil 2, Museum 3, any other constant 0.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.BoatCruise;

/** Maps {@link BoatCruise.Group} ordinals to switch case indices. */
public abstract class BoatCruiseGroupMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$BoatCruise$Group;

    static {
        int[] ordinals = new int[BoatCruise.Group.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, so that slot stays 0 and the
        // class still loads.
        try {
            ordinals[BoatCruise.Group.Zurich.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BoatCruise.Group.Rapperswil.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BoatCruise.Group.Museum.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$BoatCruise$Group = ordinals;
    }
}
