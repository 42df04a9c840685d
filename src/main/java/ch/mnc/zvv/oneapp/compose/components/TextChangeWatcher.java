/*
 * Bridges an Android TextWatcher to one of two targets chosen by kind: on each text change it
 * either hands the new text as a String to a Function1 or tells a data-binding
 * InverseBindingListener to update. The before and after hooks do nothing, so only onTextChanged
 * has an effect.
 */
package ch.mnc.zvv.oneapp.compose.components;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/** Kind 0 forwards the text to a callback; any other kind notifies a data-binding listener. */
public final class TextChangeWatcher implements TextWatcher {

    /**
     * Its type must match kind; a mismatch fails with a ClassCastException on the first edit.
     */
    public final Object target;

    public final int kind;

    public TextChangeWatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    private final void afterTextChangedFirst(final Editable editable) {
    }

    private final void afterTextChangedSecond(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    private final void beforeTextChangedFirst(final CharSequence s, final int start, final int count, final int after) {
    }

    private final void beforeTextChangedSecond(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(String.valueOf(text));
                return;
            default:
                final androidx.databinding.InverseBindingListener listener = (androidx.databinding.InverseBindingListener) target;
                // A null listener is tolerated here, unlike kind 0, where a null callback would
                // throw.
                if (listener != null) {
                    listener.onChange();
                }
                return;
        }
    }
}
