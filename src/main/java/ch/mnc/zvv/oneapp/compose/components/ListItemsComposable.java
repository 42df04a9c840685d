/*
 * Forwards a list, selected index, selection callback, two modifiers and the enabled flag to
 * BottomSheetHost.showSheetOverlay whenever invoked with a composer, returning b0_2.a.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import ib.k_2;
import ib.n_2;

import sheets.BottomSheetHost;

import va.b0_2;

public final class ListItemsComposable implements n_2 {

    public final List items;
    public final int selected;
    public final k_2 onSelect;
    public final Modifier modifier;
    /**
     * Passed after modifier; swapping the two still compiles since both are Modifier, so their
     * order matters.
     */
    public final Modifier itemModifier;
    public final boolean enabled;

    public ListItemsComposable(final List items, final int selected,
                               final k_2 onSelect, final Modifier modifier,
                               final Modifier itemModifier, final boolean enabled,
                               final int ignored) {
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.itemModifier = itemModifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // A fixed 0x6001 goes to c_2.J on every call, so the flags never depend on the second
        // invoke argument.
        final int changedSkip1 = androidx.compose.runtime.c_2.J(0x6001);
        BottomSheetHost.showSheetOverlay(items, selected, onSelect, modifier, itemModifier, enabled, composer, changedSkip1);
        return b0_2.a;
    }
}
