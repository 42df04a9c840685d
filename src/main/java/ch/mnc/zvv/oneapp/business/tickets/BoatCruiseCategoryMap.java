/*
 * Builds, once when the class loads, a read-only table from each BoatCruise.Category ordinal to a
 * case number from 1 to 7. The table is indexed with a constant's ordinal, and the stored number
 * can serve as a switch label. That way a branch depends on this fixed numbering and not on the
 * enum's declaration order.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.BoatCruise;

/** Maps {@link BoatCruise.Category} ordinals to switch case indices. */
public abstract class BoatCruiseCategoryMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$BoatCruise$Category;

    static {
        // Sized by the constant count, so every ordinal is a valid index; slots not assigned below
        // keep 0.
        int[] ordinals = new int[BoatCruise.Category.values().length];
        // Each assignment has its own try, so a constant that is missing at run time throws
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            ordinals[BoatCruise.Category.ZurichMiniCruise.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BoatCruise.Category.ZurichSmallCruise.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BoatCruise.Category.ZurichBigCruise.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BoatCruise.Category.ViaRapperswilLake.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BoatCruise.Category.ViaRapperswilSeaRound.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BoatCruise.Category.ViaRapperswilShuttle.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BoatCruise.Category.RiverCruise.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$BoatCruise$Category = ordinals;
    }
}
