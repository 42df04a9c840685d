/*
 * Re-invokes AppHelpers.InvoiceField with a captured set of arguments: the text value, enabled
 * flag, a State, three single-argument callbacks, a modifier, a no-argument callback, a read-only
 * flag and a text style. Each call passes the composer from the first argument, ignores the
 * second, and returns Unit.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.util2.AppHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputFieldComposable implements Function2 {

    public final String value;
    public final boolean enabled;
    public final androidx.compose.runtime.State state;
    public final Function1 onValueChange;
    public final Function1 onClear;
    public final Function1 onDone;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onFocus;
    public final boolean readOnly;
    public final androidx.compose.ui.text.TextStyle style;
    /**
     * Flags word that is adjusted before the call; changed2 goes through unchanged as the last
     * argument.
     */
    public final int changed;
    public final int changed2;

    public InputFieldComposable(final String value, final boolean enabled, final androidx.compose.runtime.State state,
                                final Function1 onValueChange, final Function1 onClear,
                                final Function1 onDone, final Modifier modifier,
                                final kotlin.jvm.functions.Function0 onFocus, final boolean readOnly,
                                final androidx.compose.ui.text.TextStyle style, final int changed, final int changed2) {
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
        // Setting bit 0 first means even a zero value reaches updateChangedFlags as 1; 6 would
        // become 7.
        final int changedSkip1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        // Argument order must match InvoiceField's parameters exactly, since the three Function1
        // callbacks share a type and could be swapped without any compile error.
        AppHelpers.InvoiceField(value, enabled, state, onValueChange, onClear, onDone, modifier, onFocus, readOnly, style, composer, changedSkip1, changed2);
        return kotlin.Unit.INSTANCE;
    }
}
