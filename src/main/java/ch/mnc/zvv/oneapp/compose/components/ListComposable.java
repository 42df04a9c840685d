/*
 * Captures a list, a selected index, a selection callback, a modifier and an enabled flag, and
 * renders BottomSheetHost.showSheet with them whenever invoked with a composer as the first
 * argument.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import ib.k_2;
import ib.n_2;

import sheets.BottomSheetHost;

import va.b0_2;

public final class ListComposable implements n_2 {

    public final List items;
    public final int selected;
    public final k_2 onSelect;
    public final Modifier modifier;
    public final boolean enabled;

    public ListComposable(final List items, final int selected,
                          final k_2 onSelect, final Modifier modifier,
                          final boolean enabled, final int ignored) {
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // The fixed constant 0xc01 is used on every call, independent of the second invoke
        // argument, which is not read.
        final int changedSkip1 = androidx.compose.runtime.c_2.J(0xc01);
        BottomSheetHost.showSheet(items, selected, onSelect, modifier, enabled, composer, changedSkip1);
        return b0_2.a;
    }
}
