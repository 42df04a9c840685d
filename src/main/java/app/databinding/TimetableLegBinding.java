/*
 * Declares the abstract binding for one trip leg row and exposes its views as final fields: times,
 * track and direction texts, status icons, price, QR code, and the grouped purchase and save-trip
 * views. The static inflate helper creates an instance from the hafas_trip_view layout through
 * DataBindingUtil, and a subclass supplies the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.timetable.LegLayout;
import ch.mnc.zvv.oneapp.integration.R;

public abstract class TimetableLegBinding extends ViewDataBinding {

    public final TextView daySeparator;
    public final AppCompatImageView delayStatus;
    public final TextView delayTime;
    public final TextView direction;
    public final AppCompatImageView directionArrow;
    public final TextView duration;
    public final TextView endTime;
    public final LegLayout legLayout;
    public final TextView price;
    public final ConstraintLayout progressContainer;
    public final View progressSeparator;
    /**
     * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
     * references, so the purchase views are shown or hidden through it as a unit.
     */
    public final Group purchaseGroup;
    public final AppCompatImageView qrcode;
    public final TextView sDaysI;
    public final TextView sDaysR;
    /**
     * Also a Group, so the same rule applies to the save-trip views it references.
     */
    public final Group saveTripGroup;
    public final TextView saveTripLabel;
    public final View separator;
    public final TextView startTime;
    public final TextView track;
    public final ImageView trackChangeIcon;
    public final TextView trackWithoutDirection;
    public final AppCompatImageView trafficMessageStatus;
    public final AppCompatImageView tripCancelled;
    public final ConstraintLayout viewBackground;
    public final ConstraintLayout viewForeground;
    public final TextView walkEndTime;
    public final TextView walkStartTime;

    /**
     * Stores each view exactly as passed, with no null checks. Many neighbouring parameters share
     * a type, so swapping two TextView arguments such as startTime and endTime still compiles but
     * wires the wrong views.
     */
    public TimetableLegBinding(DataBindingComponent bindingComponent, View root,
        TextView daySeparator, AppCompatImageView delayStatus, TextView delayTime,
        TextView direction, AppCompatImageView directionArrow, TextView duration,
        TextView endTime, LegLayout legLayout, TextView price,
        ConstraintLayout progressContainer, View progressSeparator, Group purchaseGroup,
        AppCompatImageView qrcode, TextView sDaysI, TextView sDaysR,
        Group saveTripGroup, TextView saveTripLabel, View separator, TextView startTime,
        TextView track, ImageView trackChangeIcon, TextView trackWithoutDirection,
        AppCompatImageView trafficMessageStatus, AppCompatImageView tripCancelled,
        ConstraintLayout viewBackground, ConstraintLayout viewForeground, TextView walkEndTime,
        TextView walkStartTime) {
        super(bindingComponent, root, 0);
        this.daySeparator = daySeparator;
        this.delayStatus = delayStatus;
        this.delayTime = delayTime;
        this.direction = direction;
        this.directionArrow = directionArrow;
        this.duration = duration;
        this.endTime = endTime;
        this.legLayout = legLayout;
        this.price = price;
        this.progressContainer = progressContainer;
        this.progressSeparator = progressSeparator;
        this.purchaseGroup = purchaseGroup;
        this.qrcode = qrcode;
        this.sDaysI = sDaysI;
        this.sDaysR = sDaysR;
        this.saveTripGroup = saveTripGroup;
        this.saveTripLabel = saveTripLabel;
        this.separator = separator;
        this.startTime = startTime;
        this.track = track;
        this.trackChangeIcon = trackChangeIcon;
        this.trackWithoutDirection = trackWithoutDirection;
        this.trafficMessageStatus = trafficMessageStatus;
        this.tripCancelled = tripCancelled;
        this.viewBackground = viewBackground;
        this.viewForeground = viewForeground;
        this.walkEndTime = walkEndTime;
        this.walkStartTime = walkStartTime;
    }

    public static final int NO_ID = 0;

    /**
     * The generic result of DataBindingUtil.inflate is cast to TimetableLegBinding by the return,
     * so the layout's generated binding must be this class or a subclass or a ClassCastException
     * follows. With attachToRoot false, root only supplies layout parameters and the view is not
     * added to it.
     */
    public static TimetableLegBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.hafas_trip_view, root, attachToRoot);
    }

}
