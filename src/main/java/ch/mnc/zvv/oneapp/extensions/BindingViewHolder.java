/*
 * RecyclerView holder that keeps a data-binding object and uses the binding's root view as its
 * item view.
 */
package ch.mnc.zvv.oneapp.extensions;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final androidx.databinding.ViewDataBinding binding;

    public BindingViewHolder(androidx.databinding.ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
