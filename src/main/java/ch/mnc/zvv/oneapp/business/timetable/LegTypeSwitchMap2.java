/*
 * Builds a table indexed by LegType ordinal that gives a switch case number: ordinal 1 maps to 1,
 * ordinal 0 to 2, ordinal 2 to 3, and any further ordinal stays 0. Each store is wrapped so that a
 * NoSuchFieldError leaves only that slot at 0.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public abstract class LegTypeSwitchMap2 {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$business$timetable$LegType;

    static {
        int[] iArr = new int[LegType.values().length];
        try {
            LegType legType = LegType.WALK_LEG;
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LegType legType = LegType.WALK_LEG;
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LegType legType = LegType.WALK_LEG;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$business$timetable$LegType = iArr;
    }
}
