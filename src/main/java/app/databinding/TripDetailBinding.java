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

/**
 * Holds the trip-detail views and two view-model references; implementations supply the setters.
 */
public abstract class TripDetailBinding extends ViewDataBinding {

    public static final int VERSION;

    public final ComposeView composeView;
    public final View rootView;
    public final ConstraintLayout cardLayout;

    public ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel timetableViewModel;

    public ch.mnc.zvv.oneapp.business.traffic.TrafficViewModel trafficViewModel;

    static {
        // VERSION is always 0.
        VERSION = 0;
    }

    /**
     * Every final view field is assigned here exactly once. The later declarations, from
     * expandButton on, are still covered because Java checks assignment per constructor, not by
     * declaration order.
     */
    public TripDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ComposeView composeView, final View rootView, final ConstraintLayout cardLayout, final AppCompatImageView expandButton, final LinearLayout detailsLayout, final MaterialCardView detailsCard, final ImageButton shareButton, final ImageButton favoriteButton, final ImageButton alertButton, final View separatorView, final NotesView notesView, final View bottomSeparator, final TrafficMessageView trafficMessageView, final TextView titleText, final TextView subtitleText, final HafasTripView tripView) {
        super(2, root, bindingComponent);
        this.composeView = composeView;
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.expandButton = expandButton;
        this.detailsLayout = detailsLayout;
        this.detailsCard = detailsCard;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.alertButton = alertButton;
        this.separatorView = separatorView;
        this.notesView = notesView;
        this.bottomSeparator = bottomSeparator;
        this.trafficMessageView = trafficMessageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tripView = tripView;
    }

    /**
     * Only declared here; neither view-model field is assigned by this class.
     */
    public abstract void setTrafficViewModel(ch.mnc.zvv.oneapp.business.traffic.TrafficViewModel trafficViewModel);

    public abstract void setTimetableViewModel(ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel tripTimelineViewModel);

    // Views
    public final AppCompatImageView expandButton;
    public final LinearLayout detailsLayout;
    public final MaterialCardView detailsCard;
    public final ImageButton shareButton;
    public final ImageButton favoriteButton;
    public final ImageButton alertButton;
    public final View separatorView;
    public final NotesView notesView;
    public final View bottomSeparator;
    public final TrafficMessageView trafficMessageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final HafasTripView tripView;
}
