/*
 * Maps Lifecycle.Event ordinals to switch cases: ON_RESUME gives 1, ON_PAUSE gives 2 and every
 * other event gives 0.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMapA {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
