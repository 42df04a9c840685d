package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel;

/**
 * Base binding for the specific-offer layout, holding the offers list, the buttons container and
 * the progress view.
 */
public abstract class TicketsBinding extends ViewDataBinding {
    public static final int NONE;
    public SpecificOfferViewModel mViewModel;
    public final LinearLayout offers;
    public final LinearLayout ticketsButtonsContainer;
    public final View progressBar;

    static {
        NONE = 0;
    }

    public TicketsBinding(DataBindingComponent _bindingComponent, View _root
            , LinearLayout offers, LinearLayout ticketsButtonsContainer
            , View progressBar) {
        // Zero observable slots are reserved for subclasses.
        super(0, _root, _bindingComponent);
        this.offers = offers;
        this.ticketsButtonsContainer = ticketsButtonsContainer;
        this.progressBar = progressBar;

    }
    public abstract void setViewModel(SpecificOfferViewModel viewModel);
}
