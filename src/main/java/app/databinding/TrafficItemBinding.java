/*
 * Abstract binding for a traffic-message row. It holds an icon image, the root ConstraintLayout
 * and a TrafficSummaryViewModel slot, with expand as a second name for the icon. The static
 * inflate builds the view_traffic_message layout through DataBindingUtil, and setViewModel is left
 * to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TrafficItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    /** The expand arrow, as the layout and the screen name it: the same view as iconView. */
    public final AppCompatImageView expand;
    public TrafficSummaryViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TrafficItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView iconView,
            ConstraintLayout rootLayout
    ) {
        super(2, root, bindingComponent);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        // Both final fields get the same object, so expand and iconView can never refer to
        // different views.
        this.expand = iconView;
    }

    /** Inflates view_traffic_message and binds it through the app's mapper. */
    public static TrafficItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred as TrafficItemBinding. If the binding made for this
        // layout has another type, the implicit cast throws ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.view_traffic_message, root, attachToRoot);
    }

    public abstract void setViewModel(TrafficSummaryViewModel viewModel);
}
