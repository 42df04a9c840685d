/*
 * Builds, once at class load, a lookup from Lifecycle.Event ordinals to small case numbers:
 * ON_RESUME gives 1, ON_PAUSE 2, ON_STOP 3, and every other event keeps 0.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

// Maps lifecycle event ordinals to switch case indices.
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$a0_2;

    static {
        int[] ordinals = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // Each entry sits in its own try so that a constant missing at run time only leaves its
        // slot at 0 instead of failing class initialisation.
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$a0_2 = ordinals;
    }
}
