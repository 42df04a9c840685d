/*
 * Keeps an item list, a b0.e_2 content value, a modifier, the selected index, a selection handler
 * and two masks, and on invoke passes them to kb.a_2.t with the Composer inserted before the
 * masks, returning va.b0_2.a.
 */
package ch.mnc.zvv.oneapp.compose.components;

import java.util.List;

public final class SelectableListContent implements ib.n_2 {
    public final List items;
    public final b0.e_2 content;
    public final androidx.compose.ui.t modifier;
    public final int selectedIndex;
    public final ib.k_2 onSelect;
    public final int changed;
    public final int flags;

    public SelectableListContent(List items, b0.e_2 content, androidx.compose.ui.t modifier, int selectedIndex, ib.k_2 onSelect, int changed, int flags) {
        this.items = items;
        this.content = content;
        this.modifier = modifier;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        ((Integer) p2).intValue();
        // changed | 1 sets the low bit, so 10 becomes 11, before c_2.J; flags stays as given.
        kb.a_2.t(this.items, this.content, this.modifier, this.selectedIndex, this.onSelect, composer, androidx.compose.runtime.c_2.J(this.changed | 1), this.flags);
        return va.b0_2.a;
    }
}
