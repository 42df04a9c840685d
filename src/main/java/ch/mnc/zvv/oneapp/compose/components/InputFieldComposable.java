package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.util2.AppHelpers;

import ib.k_2;
import ib.n_2;
import va.b0_2;

/**
 * Holds one InvoiceField call. The argument order must match: value, enabled, state, the three
 * callbacks, modifier, onFocus, readOnly, style.
 */
public final class InputFieldComposable implements n_2 {

    public final String value;
    public final boolean enabled;
    public final androidx.compose.runtime.r3_2 state;
    public final k_2 onValueChange;
    public final k_2 onClear;
    public final k_2 onDone;
    public final Modifier modifier;
    public final ib.a_2 onFocus;
    public final boolean readOnly;
    public final androidx.compose.ui.text.n0_2 style;
    public final int changed;
    public final int changed2;

    public InputFieldComposable(final String value, final boolean enabled, final androidx.compose.runtime.r3_2 state,
                                final k_2 onValueChange, final k_2 onClear,
                                final k_2 onDone, final Modifier modifier,
                                final ib.a_2 onFocus, final boolean readOnly,
                                final androidx.compose.ui.text.n0_2 style, final int changed, final int changed2) {
        this.value = value;
        this.enabled = enabled;
        this.state = state;
        this.onValueChange = onValueChange;
        this.onClear = onClear;
        this.onDone = onDone;
        this.modifier = modifier;
        this.onFocus = onFocus;
        this.readOnly = readOnly;
        this.style = style;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // Only changed gets bit 1 added, so 0x8 becomes 0x9. changed2 is passed as is, last.
        final int changedSkip1 = androidx.compose.runtime.c_2.J(this.changed | 0x1);
        AppHelpers.InvoiceField(value, enabled, state, onValueChange, onClear, onDone, modifier, onFocus, readOnly, style, composer, changedSkip1, changed2);
        return b0_2.a;
    }
}
