/*
 * Focus listener that recolours a text input layout's end icon: the links colour while the field
 * has focus and darkGrayText once it loses focus.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.content.res.ColorStateList;
import android.view.View;

import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EndIconTintListener implements View.OnFocusChangeListener {
    public final TextInputEditText editText;
    public final TextInputLayout layout;

    public EndIconTintListener(TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
        this.layout = textInputLayout;
        this.editText = textInputEditText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        // The colour is resolved without a theme and wrapped in a single-colour ColorStateList, so
        // the icon shows one tint in every state.
        this.layout.setEndIconTintList(ColorStateList.valueOf(this.editText.getResources().getColor(hasFocus ? R.color.links : R.color.darkGrayText, null)));
    }
}
