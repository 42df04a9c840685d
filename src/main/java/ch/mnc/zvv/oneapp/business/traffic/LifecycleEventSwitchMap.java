/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_RESUME maps to 1, and every other event
 * keeps 0.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized from the runtime enum, so every event ordinal has a slot.
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
