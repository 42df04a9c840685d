/*
 * Switch lookup table over Lifecycle.Event ordinals: ON_RESUME maps to case 1 and every other
 * event stays 0, filled once at class load.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class ResumeEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$a0_2;

    static {
        int[] mapping = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            mapping[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$a0_2 = mapping;
    }
}
