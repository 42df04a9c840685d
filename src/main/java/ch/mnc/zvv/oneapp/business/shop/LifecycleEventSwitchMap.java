/*
 * Builds, once at class load, a lookup array indexed by Lifecycle.Event ordinal; the ON_RESUME
 * slot holds 1 and every other slot stays 0.
 */
package ch.mnc.zvv.oneapp.business.shop;

import androidx.lifecycle.Lifecycle;

// Switch table for lifecycle events; only ON_RESUME is handled
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] table = new int[Lifecycle.Event.values().length];
        try {
            // If ON_RESUME is absent at run time, NoSuchFieldError is swallowed and the table
            // stays all zeros.
            table[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = table;
    }
}
