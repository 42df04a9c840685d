/*
 * Maps Lifecycle.Event ordinals to switch cases: ON_RESUME gets 1, and all other events keep 0.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

public abstract class LifecycleEventMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$a0_2;

    static {
        int[] mapping = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // If ON_RESUME is missing, the table stays all zeros instead of failing class loading.
        try {
            mapping[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$a0_2 = mapping;
    }
}
