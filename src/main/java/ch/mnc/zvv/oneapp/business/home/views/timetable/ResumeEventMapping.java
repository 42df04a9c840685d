/*
 * Builds at class load a table over Lifecycle.Event ordinals in which ON_RESUME maps to 1 and
 * every other event stays 0.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

// Maps lifecycle event ordinals to switch case indices.
public abstract class ResumeEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$a0_2;

    static {
        int[] ordinals = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$a0_2 = ordinals;
    }
}
