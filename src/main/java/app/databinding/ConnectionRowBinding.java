package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionItemViewModel;

/**
 * Views of a saved connection row. The subclass binds the ConnectionItemViewModel kept in viewModel.
 */
public abstract class ConnectionRowBinding extends ViewDataBinding {
    public final TextView titleText;
    public final AppCompatImageView labelText;
    public final TextView descriptionText;
    public final View dividerView;
    public final ConstraintLayout stateView;
    public ConnectionItemViewModel viewModel;

    protected ConnectionRowBinding(DataBindingComponent bindingComponent, View root, TextView titleText,
                                   AppCompatImageView labelText, TextView descriptionText, View dividerView,
                                   ConstraintLayout stateView) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
        this.dividerView = dividerView;
        this.stateView = stateView;
    }
}
