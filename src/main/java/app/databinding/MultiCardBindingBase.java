/*
 * Base binding for a via-selection screen, holding a title view, a LinearLayout of vias and the
 * ViaSelectionViewModel that the subclass's setViewModel assigns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.multicards.ViaSelectionViewModel;
import ch.mnc.zvv.oneapp.integration.R;

public abstract class MultiCardBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public ViaSelectionViewModel viewModel;
    public final TextView titleView;
    public final LinearLayout vias;

    static {
        DEFAULT_VALUE = 0;
    }

    public MultiCardBindingBase(DataBindingComponent bindingComponent, View root, TextView titleView, LinearLayout vias) {
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.vias = vias;
    }

    public abstract void setViewModel(ViaSelectionViewModel newValue);

    /**
     * Inflates the layout with no parent and without attaching, so the caller must add the root
     * view itself, and DataBindingUtil returns the binding type generated for that layout.
     */
    public static MultiCardBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.multicard_devaluation_lokalnetz_selection_activity, null, false);
    }
}
