/*
 * Builds at class load a table indexed by a0_2 ordinals: ON_RESUME gives 1, ON_PAUSE 2, ON_STOP 3,
 * and all other constants keep 0.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

// Maps lifecycle event ordinals to switch case indices.
public abstract class LifecycleEventOrdinals {
    public static final int[] $SwitchMap$androidx$lifecycle$a0_2;

    static {
        int[] ordinals = new int[androidx.lifecycle.a0_2.values().length];
        // A NoSuchFieldError on one constant only leaves that slot at 0; the remaining entries are
        // still filled.
        try {
            ordinals[androidx.lifecycle.a0_2.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[androidx.lifecycle.a0_2.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[androidx.lifecycle.a0_2.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$a0_2 = ordinals;
    }
}
