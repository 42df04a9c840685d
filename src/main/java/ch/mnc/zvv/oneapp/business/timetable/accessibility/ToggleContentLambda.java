/*
 * Holds the arguments of one ContactMenuComposables.LegendHeader call. Invoking it with a composer
 * and an Integer repeats that call with the same selected and enabled flags and onClick.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility;

import ib.a_2;
import ib.n_2;

import va.b0_2;

public final class ToggleContentLambda implements n_2 {
    public final boolean selected;
    public final boolean enabled;
    public final a_2 onClick;
    public final int $$changed;

    public ToggleContentLambda(boolean selected, boolean enabled, a_2 onClick, int changed) {
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // The stored changed mask gets bit 1 set before it goes through c_2.J, and the Integer
        // argument is discarded.
        int changedFlags = androidx.compose.runtime.c_2.J(this.$$changed | 1);
        ContactMenuComposables.LegendHeader(this.selected, this.enabled, this.onClick, composer, changedFlags);
        return b0_2.a;
    }
}
