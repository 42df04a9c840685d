/*
 * After each edit, stores the expiry field's text in the shared form state. The text is accepted
 * only when it has exactly four characters and parses as a long.
 */
package ch.datatrans.payment;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class ExpiryTextWatcher implements TextWatcher {
    public final CardFormHolder viewModelHolder;

    public ExpiryTextWatcher(CardFormHolder viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String strValueOf = String.valueOf(editable);
        // "1225" passes. "12/5" fails to parse and "122" is too short, so both leave the previous
        // expiry in place.
        if (StringsKt.toLongOrNull(strValueOf) != null && strValueOf.length() == 4) {
            this.viewModelHolder.state.getValue();
            // This is a static field, so the last accepted expiry is shared by every watcher
            // instance.
            FormStateHolder.expiry.expiry = strValueOf;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
