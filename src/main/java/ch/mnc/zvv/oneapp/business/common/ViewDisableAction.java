/*
 * Disables the binding's action button when invoked and returns Unit. DatePickerContent remembers
 * a mode 0 instance as the date picker's dismiss action, so closing the picker leaves the button
 * disabled.
 */
package ch.mnc.zvv.oneapp.business.common;

import app.databinding.ComposeButtonBinding;

public final class ViewDisableAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ComposeButtonBinding binding;

    public ViewDisableAction(ComposeButtonBinding composeButtonBinding, int mode) {
        this.mode = mode;
        this.binding = composeButtonBinding;
    }

    @Override
    public final Object invoke() {
        // Both branches set enabled to false, so every mode gives the same result; mode only picks
        // which helper runs.
        switch (this.mode) {
            case 0:
                return invoke$lambda$0(this.binding);
            default:
                return invoke$lambda$1(this.binding);
        }
    }

    private static kotlin.Unit invoke$lambda$0(ComposeButtonBinding composeButtonBinding) {
        composeButtonBinding.actionButton.setEnabled(false);
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit invoke$lambda$1(ComposeButtonBinding composeButtonBinding) {
        composeButtonBinding.actionButton.setEnabled(false);
        return kotlin.Unit.INSTANCE;
    }
}
