/*
 * Keeps the city and direct-service ticket containers, the placeholder view and a
 * SpecificOfferViewModel for a concrete binding. The three views are final and set once in the
 * constructor. The view model is left unset here for the subclass's setViewModel to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel;

/**
 * Base binding for the ticket shop layout, holding the city and direct-service ticket lists and
 * the placeholder.
 */
public abstract class TicketsBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Non-final so that a subclass's setViewModel can store the model here.
     */
    public SpecificOfferViewModel mViewModel;
    public final LinearLayout cityTickets;
    public final LinearLayout dvTickets;
    public final View placeholderView;

    static {
        NONE = 0;
    }

    public TicketsBinding(DataBindingComponent _bindingComponent, View _root
            , LinearLayout cityTickets, LinearLayout dvTickets
            , View placeholderView) {
        super(0, _root, _bindingComponent);
        this.cityTickets = cityTickets;
        this.dvTickets = dvTickets;
        this.placeholderView = placeholderView;

    }
    public abstract void setViewModel(SpecificOfferViewModel viewModel);
}
