/*
 * Maps Lifecycle.Event ordinals to switch cases: ON_RESUME is 1 and every other event is 0.
 * ON_RESUME is also 0 if that constant is missing at runtime.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMapB {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
