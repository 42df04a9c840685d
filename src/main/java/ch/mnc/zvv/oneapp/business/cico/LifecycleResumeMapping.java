/*
 * Maps Lifecycle.Event ordinals to case numbers, ON_CREATE 1 and ON_RESUME 2, leaving every other
 * event at 0.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleResumeMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized to the enum, so any ordinal indexes safely, and unmapped events read
        // as 0.
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
