/*
 * Holds the arguments of one ContactMenuComposables.AccessibilityContactMenu call. Invoking it
 * with a composer and an Integer repeats that call with the same items, enabled flag, view model,
 * header flag and default mask.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility;

import ib.n_2;

import kotlinx.coroutines.flow.o_2;

import va.b0_2;

public final class AccessibilityScreenLambda implements n_2 {
    public final o_2 items;
    public final boolean enabled;
    public final AccessibilityViewModel viewModel;
    public final boolean showHeader;
    /**
     * The stored changed mask gets bit 1 set on each invoke before it goes through c_2.J. The
     * result becomes the flags argument.
     */
    public final int $$changed;
    public final int $$default;

    public AccessibilityScreenLambda(o_2 items, boolean enabled, AccessibilityViewModel viewModel, boolean showHeader, int changed, int defaults) {
        this.items = items;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.showHeader = showHeader;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = androidx.compose.runtime.c_2.J(this.$$changed | 1);
        ContactMenuComposables.AccessibilityContactMenu(this.items, this.enabled, this.viewModel, this.showHeader, composer, changedFlags, this.$$default);
        return b0_2.a;
    }
}
