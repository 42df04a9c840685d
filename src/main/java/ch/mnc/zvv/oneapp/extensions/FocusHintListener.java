/*
 * When the edit text gains focus, its hint moves to the surrounding layout and the field's own
 * hint is cleared, so only the layout shows it.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FocusHintListener implements View.OnFocusChangeListener {
    public final TextInputEditText editText;
    public final String hint;
    public final TextInputLayout layout;

    public FocusHintListener(TextInputLayout textInputLayout, String str, TextInputEditText textInputEditText) {
        this.layout = textInputLayout;
        this.hint = str;
        this.editText = textInputEditText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing, so the hint stays on the layout after the first focus.
        if (hasFocus) {
            this.layout.setHint(this.hint);
            this.editText.setHint((CharSequence) null);
        }
    }
}
