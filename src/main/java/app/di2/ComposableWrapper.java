/*
 * Adapts a call to BottomSheetHost.Content into a two-argument function. The constructor captures
 * every argument except the Composer, and invoke takes the Composer from its first argument and
 * ignores the second.
 */
package app.di2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.t;

import ib.Function2;

import pb.BottomSheetHost;

import va.Unit;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final t modifier;
    public final Integer label;
    public final int changed;
    public final int flags;

    public ComposableWrapper(int kind, t modifier, Integer label, int changed, int flags) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // ORing 1 into the captured changed mask sets its lowest bit before updateChangedFlags
        // adjusts it; for example, a captured 6 becomes 7 before the call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        BottomSheetHost.Content(kind, modifier, this.label, composer, changedFlags, flags);
        // The result of Content is not returned; every call yields the shared Unit.a value.
        return Unit.a;
    }
}
