/*
 * Abstract binding for a ticket-options card layout: it keeps fixed references to the card's
 * container, title, icon, price, separators and its option, seat, extra, traveller and footer
 * lists, and holds a TravellerTicketChoice in ticketState. A static inflate builds an instance
 * straight from the layout, and a concrete subclass supplies setTicketState.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketChoice;

public abstract class TimetableTicketOptionsNonHumanSelectionActivityBinding extends androidx.databinding.ViewDataBinding {
    public static final int modelIndex = 0;
    public final FrameLayout container;
    public final View divider;
    public final LinearLayout extraList;
    public final AppCompatImageView icon;
    public final LinearLayout optionList;
    public final View separator;
    public final TextView titleView;
    public TravellerTicketChoice ticketState;
    public final TextView priceView;
    public final LinearLayout footerList;
    public final LinearLayout seatList;
    public final ConstraintLayout cardLayout;
    public final LinearLayout travellerList;
    
    /**
     * Every view argument is stored as given; ticketState is not assigned here and stays null
     * after construction.
     */
    public TimetableTicketOptionsNonHumanSelectionActivityBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final FrameLayout container, final View divider, final TextView titleView, final LinearLayout travellerList, final AppCompatImageView icon, final TextView priceView, final LinearLayout optionList, final LinearLayout seatList, final LinearLayout extraList, final View separator, final ConstraintLayout cardLayout, final LinearLayout footerList) {
        super(2, view, dataBindingComponent);
        this.container = container;
        this.divider = divider;
        this.titleView = titleView;
        this.travellerList = travellerList;
        this.icon = icon;
        this.priceView = priceView;
        this.optionList = optionList;
        this.seatList = seatList;
        this.extraList = extraList;
        this.separator = separator;
        this.cardLayout = cardLayout;
        this.footerList = footerList;
    }
    
    /**
     * Declared abstract so each concrete subclass decides how a new choice reaches the views.
     */
    public abstract void setTicketState(final TravellerTicketChoice ticketState);

    /** Inflates timetable_ticket_options_non_human_selection_activity, which the mapper binds to TimetableTicketOptionsNonHumanSelectionActivityBindingImpl. */
    public static TimetableTicketOptionsNonHumanSelectionActivityBinding inflate(final android.view.LayoutInflater inflater) {
        // Passing a null parent with attachToParent false gives a root view that is not attached
        // anywhere, so the caller must add it to a hierarchy itself; the binding type is inferred
        // from the declared return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.timetable_ticket_options_non_human_selection_activity, null, false);
    }
}
