package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.traffic.TrafficOverviewViewModel2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the traffic item's icon and root layout as final fields. Only viewModel changes after
 * construction.
 */
public abstract class TrafficItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public TrafficOverviewViewModel2 viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Both views must be passed in this order; neither can be replaced afterwards.
     */
    public TrafficItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView iconView,
            ConstraintLayout rootLayout
    ) {
        super(2, root, bindingComponent);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(TrafficOverviewViewModel2 viewModel);
}
