package ch.mnc.zvv.oneapp.business.cico;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CicoBindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    /**
     * The holder's item view is the binding's root, and the binding itself is kept for later access.
     */
    public CicoBindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
