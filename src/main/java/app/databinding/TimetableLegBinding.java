package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.timetable.LegLayout;

/**
 * Holds the views of the timetable leg layout. The class is abstract, so a subclass supplies these
 * views and does any binding.
 */
public abstract class TimetableLegBinding extends ViewDataBinding {

    public final TextView arrivalTime;
    public final AppCompatImageView arrivalIcon;
    public final TextView departureTime;
    public final TextView departureStation;
    public final AppCompatImageView transportIcon;
    public final TextView lineNumber;
    public final TextView platformText;
    public final LegLayout legLayout;
    public final TextView durationText;
    public final ConstraintLayout legContainer;
    public final View divider;
    public final Group detailsGroup;
    public final AppCompatImageView warningIcon;
    public final TextView noteText;
    public final TextView stopText;
    public final Group extraGroup;
    public final TextView delayText;
    public final View separatorLine;
    public final TextView capacityText;
    public final TextView accessText;
    public final ImageView operatorLogo;
    public final TextView categoryText;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView bikeIcon;
    public final ConstraintLayout startContainer;
    public final ConstraintLayout endContainer;
    public final TextView startLabel;
    public final TextView endLabel;

    /**
     * Each parameter is assigned to the field of the same name, one to one. Many parameters share
     * the TextView or AppCompatImageView type, so a caller that swaps two of them compiles but
     * binds the wrong view.
     */
    public TimetableLegBinding(DataBindingComponent bindingComponent, View root,
        TextView arrivalTime, AppCompatImageView arrivalIcon, TextView departureTime,
        TextView departureStation, AppCompatImageView transportIcon, TextView lineNumber,
        TextView platformText, LegLayout legLayout, TextView durationText,
        ConstraintLayout legContainer, View divider, Group detailsGroup,
        AppCompatImageView warningIcon, TextView noteText, TextView stopText,
        Group extraGroup, TextView delayText, View separatorLine, TextView capacityText,
        TextView accessText, ImageView operatorLogo, TextView categoryText,
        AppCompatImageView statusIcon, AppCompatImageView bikeIcon,
        ConstraintLayout startContainer, ConstraintLayout endContainer, TextView startLabel,
        TextView endLabel) {
        // The local observer count is 0, so no observable fields are tracked at this level.
        super(0, root, bindingComponent);
        this.arrivalTime = arrivalTime;
        this.arrivalIcon = arrivalIcon;
        this.departureTime = departureTime;
        this.departureStation = departureStation;
        this.transportIcon = transportIcon;
        this.lineNumber = lineNumber;
        this.platformText = platformText;
        this.legLayout = legLayout;
        this.durationText = durationText;
        this.legContainer = legContainer;
        this.divider = divider;
        this.detailsGroup = detailsGroup;
        this.warningIcon = warningIcon;
        this.noteText = noteText;
        this.stopText = stopText;
        this.extraGroup = extraGroup;
        this.delayText = delayText;
        this.separatorLine = separatorLine;
        this.capacityText = capacityText;
        this.accessText = accessText;
        this.operatorLogo = operatorLogo;
        this.categoryText = categoryText;
        this.statusIcon = statusIcon;
        this.bikeIcon = bikeIcon;
        this.startContainer = startContainer;
        this.endContainer = endContainer;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    public static final int NO_ID = 0;

}
