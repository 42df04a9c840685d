/*
 * Maps Lifecycle.Event ordinals to case numbers for switches over lifecycle events: ON_CREATE 1,
 * ON_RESUME 2, ON_DESTROY 3, with every other event left at 0.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry is guarded on its own, so an event constant missing at run time leaves its
        // slot at 0 rather than failing class initialisation.
        try {
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
