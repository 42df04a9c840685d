package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.multicards.ViaLokalnetzItem;

/**
 * Views of a local-network row: the stop name. The subclass binds the ViaLokalnetzItem in viewModel.
 */
public abstract class MultiCardItemBindingBase extends ViewDataBinding {
    public final TextView tvStopName;
    public ViaLokalnetzItem viewModel;

    protected MultiCardItemBindingBase(DataBindingComponent bindingComponent, View root, TextView tvStopName) {
        super(bindingComponent, root, 0);
        this.tvStopName = tvStopName;
    }
}
