/*
 * Abstract binding for a traffic accordion. It keeps the AccordionView and a LinearLayout content
 * container in public final fields, plus a TrafficMessageListViewModel slot. The constructor
 * stores both views, and setViewModel is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ch.mnc.zvv.oneapp.business.traffic.AccordionView;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageListViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TrafficAccordionBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AccordionView accordion;
    public final LinearLayout contentLayout;
    /**
     * Not final and not assigned in this class.
     */
    public TrafficMessageListViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TrafficAccordionBinding(
            DataBindingComponent bindingComponent,
            View root,
            AccordionView accordion,
            LinearLayout contentLayout
    ) {
        super(0, root, bindingComponent);
        this.accordion = accordion;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(TrafficMessageListViewModel viewModel);
}
