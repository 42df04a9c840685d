package me.ibrahimsn.lib.internal.ui;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.ItemDetailBindingBase;

// The kind of g that only RefundOverviewBinding builds (kind 8, the default branch; that binding is
// left out, nothing calls it), moved here unchanged (left out of the build).
final class gUnbuilt {
    void onChange(Object target) {
        switch (8) {
            default: {
                ItemDetailBindingBase binding = (ItemDetailBindingBase) target;
                String text = TextViewBindingAdapter.getTextString(binding.inputField);
                if (binding.model != null && binding.model.getCreditText() != null) {
                    binding.model.getCreditText().set(text);
                }
            }
        }
    }
}
