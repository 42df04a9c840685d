/*
 * Switch table for Lifecycle.Event: only ON_RESUME maps to 1. Other ordinals stay 0, and so does
 * ON_RESUME if the constant is absent.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMapC {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
