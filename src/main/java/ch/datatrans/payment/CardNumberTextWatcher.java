/*
 * After each edit, copies the card-number field's text into the shared form state, but only when
 * the whole text parses as a long integer.
 */
package ch.datatrans.payment;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class CardNumberTextWatcher implements TextWatcher {
    public final CardFormHolder viewModelHolder;

    public CardNumberTextWatcher(CardFormHolder cardFormHolder) {
        this.viewModelHolder = cardFormHolder;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String strValueOf = String.valueOf(editable);
        // Empty text, spaces or separators fail to parse, so input such as "4111 1111" leaves the
        // stored number unchanged.
        if (StringsKt.toLongOrNull(strValueOf) != null) {
            this.viewModelHolder.state.getValue();
            // This is a static field, so every watcher instance writes to the same stored number.
            FormStateHolder.cardNumber.number = strValueOf;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
