/*
 * Defers a call to BottomSheetHost.show: the colors, state, two callbacks, style and content are
 * captured now and passed on, together with the composer, each time the lambda is invoked.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import sheets.BottomSheetHost;

import va.b0_2;

public final class ComposableAction implements ib.n_2 {

    public final androidx.compose.material3.m8_2 colors;
    public final androidx.compose.runtime.l1_2 state;
    public final ib.a_2 onBack;
    public final ib.a_2 onAction;
    public final b0.e_2 style;
    public final ib.n_2 content;
    /**
     * Changed flags of the original call; bit 0 is forced on before use.
     */
    public final int flags;

    public ComposableAction(final androidx.compose.material3.m8_2 colors, final androidx.compose.runtime.l1_2 state,
                            final ib.a_2 onBack, final ib.a_2 onAction,
                            final b0.e_2 style, final ib.n_2 content,
                            final int flags) {
        this.colors = colors;
        this.state = state;
        this.onBack = onBack;
        this.onAction = onAction;
        this.style = style;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // For example flags 4 become 4 | 1 = 5 before c_2.J sees them; the second invoke argument
        // is not used.
        final int changedSkip = androidx.compose.runtime.c_2.J(this.flags | 0x1);
        BottomSheetHost.show(colors, state, onBack, onAction, style, content, composer, changedSkip);
        return b0_2.a;
    }
}
