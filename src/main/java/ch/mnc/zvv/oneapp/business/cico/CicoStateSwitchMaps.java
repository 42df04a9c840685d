/*
 * Builds lookup tables from enum ordinals to small case numbers for switch statements: one for
 * Lifecycle.Event, stored in the public field, and one for CheckoutState. Each entry is written
 * inside a try that swallows NoSuchFieldError, so a missing enum constant only leaves its entry at
 * 0.
 */
package ch.mnc.zvv.oneapp.business.cico;

import checkin.CheckoutState;

public abstract class CicoStateSwitchMaps {
    /**
     * Indexed by Lifecycle.Event ordinal: ON_RESUME gives 1 and every other event gives 0, which a
     * switch treats as its default.
     */
    public static final int[] $SwitchMap$androidx$lifecycle$a0_2;

    static {
        int[] lifecycleEventMap = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            lifecycleEventMap[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$a0_2 = lifecycleEventMap;
        // Mapping for the checkout states, built but not stored
        int[] checkoutStateMap = new int[CheckoutState.values().length];
        try {
            // The fixed ordinals map 2 to 1, 1 to 2, 0 to 3, 4 to 4, 5 to 5 and 3 to 6.
            checkoutStateMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CheckoutState state = CheckoutState.CHECKED_OUT;
            checkoutStateMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CheckoutState state = CheckoutState.CHECKED_OUT;
            checkoutStateMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CheckoutState state = CheckoutState.CHECKED_OUT;
            checkoutStateMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CheckoutState state = CheckoutState.CHECKED_OUT;
            checkoutStateMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CheckoutState state = CheckoutState.CHECKED_OUT;
            checkoutStateMap[3] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
