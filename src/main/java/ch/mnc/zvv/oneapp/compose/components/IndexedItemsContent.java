/*
 * Captures a modifier, an index, an item list, a color, two handlers and two masks, and on invoke
 * passes them in that order to nf.c_2.m, with the Composer placed before the masks, then returns
 * va.b0_2.a. The second argument is only cast to Integer.
 */
package ch.mnc.zvv.oneapp.compose.components;

import java.util.List;

public final class IndexedItemsContent implements ib.n_2 {
    public final androidx.compose.ui.t modifier;
    public final int index;
    public final List items;
    public final long color;
    public final ib.a_2 onClick;
    public final ib.k_2 onSelect;
    public final int changed;
    public final int flags;

    public IndexedItemsContent(androidx.compose.ui.t modifier, int index, List items, long color, ib.a_2 onClick, ib.k_2 onSelect, int changed, int flags) {
        this.modifier = modifier;
        this.index = index;
        this.items = items;
        this.color = color;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        ((Integer) p2).intValue();
        // changed is ORed with 1 before c_2.J, so 0 becomes 1; flags is not altered.
        nf.c_2.m(this.modifier, this.index, this.items, this.color, this.onClick, this.onSelect, composer, androidx.compose.runtime.c_2.J(this.changed | 1), this.flags);
        return va.b0_2.a;
    }
}
