package ch.mnc.zvv.oneapp.business.cico;

import androidx.databinding.r_2;
import androidx.recyclerview.widget.y1_2;

public final class CicoBindingViewHolder extends y1_2 {
    public final r_2 binding;

    /**
     * The holder's item view is binding.d, and the binding itself is kept for later access.
     */
    public CicoBindingViewHolder(r_2 binding) {
        super(binding.d);
        this.binding = binding;
    }
}
