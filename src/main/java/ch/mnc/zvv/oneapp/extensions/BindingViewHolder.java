package ch.mnc.zvv.oneapp.extensions;

import androidx.recyclerview.widget.y1_2;

public final class BindingViewHolder extends y1_2 {
    public final androidx.databinding.ViewDataBinding binding;

    /**
     * The binding is kept so the holder can be rebound later.
     */
    public BindingViewHolder(androidx.databinding.ViewDataBinding binding) {
        super(binding.d);
        this.binding = binding;
    }
}
