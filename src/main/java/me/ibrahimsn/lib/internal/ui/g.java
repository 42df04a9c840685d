/*
 * Data binding calls onChange after the user edits a bound input or switch; the listener reads the
 * view's current text or checked state and sets it into the matching observable of the bound view
 * model.
 */
package me.ibrahimsn.lib.internal.ui;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.CicoBinding;
import app.databinding.ItemDetailBindingBase;
import app.databinding.KukoFormBinding;
import app.databinding.TravellerEditBindingBase;
import app.databinding.SubscriptionFormBindingBase;

/**
 * Two-way binding write-back of an input or switch. kind picks the binding that target must be:
 * 4 subscription form, 5 check-out, 6 traveller form, 7 reminder form, 8 refund overview. A null
 * view model or field drops the change.
 */
public final class g implements InverseBindingListener {
    public final Object target;
    public final int kind;

    /**
     * kind is fixed at construction, so one instance always writes to the same binding type.
     */
    public g(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        // Each case casts target to its binding type, so a target that does not match its kind
        // throws ClassCastException.
        switch (kind) {
            case 4: {
                SubscriptionFormBindingBase binding = (SubscriptionFormBindingBase) target;
                boolean checked = binding.autoRenewSwitch.isChecked();
                if (binding.subscription != null && binding.subscription.getAutoRenewChecked() != null) {
                    binding.subscription.getAutoRenewChecked().set(checked);
                }
                return;
            }
            case 5: {
                CicoBinding binding = (CicoBinding) target;
                // The text is read as a String through the binding adapter and then stored in
                // stationCode; kinds 5 and 7 handle text this way, and kinds 4 and 6 handle the
                // checked state.
                String text = TextViewBindingAdapter.getTextString(binding.secondInput);
                if (binding.viewModel != null && binding.viewModel.stationCode != null) {
                    binding.viewModel.stationCode.set(text);
                }
                return;
            }
            case 6: {
                TravellerEditBindingBase binding = (TravellerEditBindingBase) target;
                boolean checked = binding.toggle.isChecked();
                if (binding.viewModel != null && binding.viewModel.getAgeDependentLabel() != null) {
                    binding.viewModel.getAgeDependentLabel().set(checked);
                }
                return;
            }
            case 7: {
                KukoFormBinding binding = (KukoFormBinding) target;
                String text = TextViewBindingAdapter.getTextString(binding.inputField);
                if (binding.viewModel != null && binding.viewModel.email != null) {
                    binding.viewModel.email.set(text);
                }
                return;
            }
            // Any other kind returns without writing anything.
            default: {
            }
        }
    }
}
