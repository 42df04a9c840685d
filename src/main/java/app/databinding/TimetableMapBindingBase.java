/*
 * Abstract base for a map and timetable layout binding. It keeps twenty-three views as final
 * fields and three public model fields, two of which have abstract setters for subclasses to
 * implement. It holds no binding logic; everything that reads the models and writes the views lies
 * in subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel;
import ch.mnc.zvv.oneapp.business.map.MapViewModel2;
import ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TimetableMapBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Constant zero, set once in the static block.
     */
    public static final int bindingFlags;

    public final AppBarLayout appBar;
    public final FloatingActionButton locateFab;
    public final FrameLayout mapContainer;
    public final FrameLayout sheetContainer;
    public final TextView titleText;
    public final LinearLayout bottomSheet;
    public final TextView subtitleText;
    public final ProgressBar loadingBar;
    public final FloatingActionButton refreshFab;
    public final AppCompatImageView iconView;
    public final FloatingActionButton zoomInFab;
    public final FloatingActionButton zoomOutFab;
    public final ExtendedFloatingActionButton routeFab;
    public final NestedScrollView scrollView;
    public final FloatingActionButton myLocationFab;
    public final MaterialCardView infoCard;
    public final TextView infoTitle;
    public final AppCompatImageView infoIcon;
    public final TextView infoBody;
    public final TextView etaText;
    public final TextView distanceText;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;

    /**
     * Its declared setter is setMap; because the field is public, a direct write goes around that
     * setter.
     */
    public MapViewModel2 mapModel;
    /**
     * Its declared setter is setTimetable; it is also public and can be written directly.
     */
    public TripTimelineViewModel timetableModel;
    /**
     * No setter is declared for this field here, unlike mapModel and timetableModel.
     */
    public JourneyDetailViewModel mapOverlay;

    static {
        bindingFlags = 0;
    }

    /**
     * Fields are assigned in parameter order. Five FloatingActionButtons, seven TextViews, two
     * FrameLayouts and two AppCompatImageViews share types, so swapped arguments compile and bind
     * the wrong views.
     */
    public TimetableMapBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar, FloatingActionButton locateFab, FrameLayout mapContainer, FrameLayout sheetContainer, TextView titleText, LinearLayout bottomSheet, TextView subtitleText, ProgressBar loadingBar, FloatingActionButton refreshFab, AppCompatImageView iconView, FloatingActionButton zoomInFab, FloatingActionButton zoomOutFab, ExtendedFloatingActionButton routeFab, NestedScrollView scrollView, FloatingActionButton myLocationFab, MaterialCardView infoCard, TextView infoTitle, AppCompatImageView infoIcon, TextView infoBody, TextView etaText, TextView distanceText, ConstraintLayout rootLayout, TextView statusText) {
        // Passes 14 as the last super argument, the largest among these bases.
        super(
                _bindingComponent, _root, 14
        );
        this.appBar = appBar;
        this.locateFab = locateFab;
        this.mapContainer = mapContainer;
        this.sheetContainer = sheetContainer;
        this.titleText = titleText;
        this.bottomSheet = bottomSheet;
        this.subtitleText = subtitleText;
        this.loadingBar = loadingBar;
        this.refreshFab = refreshFab;
        this.iconView = iconView;
        this.zoomInFab = zoomInFab;
        this.zoomOutFab = zoomOutFab;
        this.routeFab = routeFab;
        this.scrollView = scrollView;
        this.myLocationFab = myLocationFab;
        this.infoCard = infoCard;
        this.infoTitle = infoTitle;
        this.infoIcon = infoIcon;
        this.infoBody = infoBody;
        this.etaText = etaText;
        this.distanceText = distanceText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

    /**
     * Subclasses implement this; nothing in the base calls it.
     */
    public abstract void setMap(MapViewModel2 map);

    /**
     * Subclasses implement this as well; it takes the TripTimelineViewModel type of the
     * timetableModel field.
     */
    public abstract void setTimetable(TripTimelineViewModel timetable);
}
