/*
 * Holds typed references to the views of a trip detail screen: a ComposeView list, the details
 * layout, an expand arrow, the real-time trip card with calendar, save and share buttons, notes, a
 * traffic message, titles and a HafasTripView. It also keeps slots for a TripTimelineViewModel and
 * a TrafficSummaryViewModel, whose abstract setters are left to subclasses. Every view except
 * backButton arrives through the constructor; backButton is looked up in root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.NotesView;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView;

import com.google.android.material.card.MaterialCardView;

public abstract class TripDetailBinding extends ViewDataBinding {

    public static final int VERSION;

    public final ComposeView detailsList;
    public final View detailsRootView;
    public final ConstraintLayout detailsLayout;

    /**
     * The constructor leaves this null. It is set only if a subclass's setTimetableViewModel or
     * another caller writes it.
     */
    public ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel timetableViewModel;

    /**
     * Follows the same rule as timetableViewModel, through setTrafficViewModel.
     */
    public ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel trafficViewModel;

    static {
        VERSION = 0;
    }

    /**
     * Every final view field is assigned here exactly once. The later declarations, from
     * expandMore on, are still covered because Java checks assignment per constructor, not by
     * declaration order.
     */
    public TripDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ComposeView detailsList, final View detailsRootView, final ConstraintLayout detailsLayout, final AppCompatImageView expandMore, final LinearLayout recyclerViewDetailItems, final MaterialCardView cardRtTrip, final ImageButton optionsAddCalendar, final ImageButton optionsSaveTrip, final ImageButton optionsShare, final View separator, final NotesView rtNotesView, final View tripInfoSeparator, final TrafficMessageView trafficMessageView, final TextView timetableConnectionTitle, final TextView tripDescriptionView, final HafasTripView tripView) {
        super(bindingComponent, root, 2);
        this.detailsList = detailsList;
        this.detailsRootView = detailsRootView;
        this.detailsLayout = detailsLayout;
        this.expandMore = expandMore;
        this.recyclerViewDetailItems = recyclerViewDetailItems;
        this.cardRtTrip = cardRtTrip;
        this.optionsAddCalendar = optionsAddCalendar;
        this.optionsSaveTrip = optionsSaveTrip;
        this.optionsShare = optionsShare;
        this.separator = separator;
        this.rtNotesView = rtNotesView;
        this.tripInfoSeparator = tripInfoSeparator;
        this.trafficMessageView = trafficMessageView;
        this.timetableConnectionTitle = timetableConnectionTitle;
        this.tripDescriptionView = tripDescriptionView;
        this.tripView = tripView;
        // findViewById returns null when no view under root carries that id, so backButton may be
        // null and callers must check before use. The lookup reads only root, so its place after
        // the other assignments does not matter.
        this.backButton = root.findViewById(ch.mnc.zvv.oneapp.integration.R.id.backButton);
    }

    /**
     * This setter is abstract, so whether the model reaches trafficViewModel depends on the
     * subclass.
     */
    public abstract void setTrafficViewModel(ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel trafficViewModel);

    public abstract void setTimetableViewModel(ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel tripTimelineViewModel);

    // Views
    public final AppCompatImageView expandMore;
    public final LinearLayout recyclerViewDetailItems;
    public final MaterialCardView cardRtTrip;
    public final ImageButton optionsAddCalendar;
    public final ImageButton optionsSaveTrip;
    public final ImageButton optionsShare;
    public final View separator;
    public final NotesView rtNotesView;
    public final View tripInfoSeparator;
    public final TrafficMessageView trafficMessageView;
    public final TextView timetableConnectionTitle;
    public final TextView tripDescriptionView;
    public final HafasTripView tripView;
    /** The footer's back button, found by its id. */
    public final View backButton;
}
