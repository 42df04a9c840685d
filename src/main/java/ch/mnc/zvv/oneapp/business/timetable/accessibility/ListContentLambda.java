/*
 * Holds the arguments of one ContactMenuComposables.LegendsSection call. Invoking it with a
 * composer and an Integer repeats that call with the same title flag, entries, items, enabled flag
 * and onSelect callback.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility;

import ib.k_2;
import ib.n_2;

import java.util.List;

import kotlinx.coroutines.flow.o_2;

import va.b0_2;

public final class ListContentLambda implements n_2 {
    public final boolean showTitle;
    public final List entries;
    public final o_2 items;
    public final boolean enabled;
    public final k_2 onSelect;

    /**
     * The changed argument is not stored.
     */
    public ListContentLambda(boolean showTitle, List entries, o_2 items, boolean enabled, k_2 onSelect, int changed) {
        this.showTitle = showTitle;
        this.entries = entries;
        this.items = items;
        this.enabled = enabled;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // The flags argument always comes from the constant 1 passed through c_2.J, whatever
        // changed was. The Integer argument is unboxed and discarded.
        int changedFlags = androidx.compose.runtime.c_2.J(1);
        ContactMenuComposables.LegendsSection(this.showTitle, this.entries, this.items, this.enabled, this.onSelect, composer, changedFlags);
        return b0_2.a;
    }
}
