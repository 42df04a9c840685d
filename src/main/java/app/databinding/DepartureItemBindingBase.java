/*
 * Holds the views of one departure-board row and the DepartureItemViewModel they show, and leaves
 * it to a subclass, through setViewModel, to carry the model into the views. The constructor
 * stores every view it is passed. It then points four alias fields at views it already holds and
 * looks up the day label by its id, so several views can be reached under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.departureboard.DepartureItemViewModel;
import ch.mnc.zvv.oneapp.integration.R;

public abstract class DepartureItemBindingBase extends ViewDataBinding {
  /**
   * Null until a subclass stores a model; this base class holds the field but never reads it.
   */
  public DepartureItemViewModel viewModel;

  public final AppCompatImageView alertIcon;

  public final View divider;

  public final View dividerBottom;

  public final TextView delayText;

  public final TextView destinationText;

  public final AppCompatImageView favoriteIcon;

  public final AppCompatImageView headerIcon;

  public final ConstraintLayout headerLayout;

  public final AppCompatImageView infoIcon;

  public final ConstraintLayout rowLayout;

  public final TextView originText;

  public final AppCompatImageView platformIcon;

  public final TextView durationText;

  public final TextView subtitleText;

  public final TextView timeText;

  public final ImageView trainIcon;

  public final TextView titleText;

  public final AppCompatImageView arrowIcon;

  public final AppCompatImageView statusIcon;

  public final TextView platformText;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  /** bottomLayout under the name of its id, as the departure board's adapter reads it. */
  public final ConstraintLayout viewForeground;

  /** rowLayout under the name of its id. */
  public final ConstraintLayout progressContainer;

  /** divider under the name of its id. */
  public final View progressSeparator;

  /** dividerBottom under the name the departure board's adapter reads: the line above the row. */
  public final View separator;

  /** The day label above a row: only the adapter fills it, so the binding finds it by its id. */
  public final TextView daySeparator;

  /**
   * Arguments are positional and their order differs from the field order: headerLayout follows
   * alertIcon, and rowLayout comes just before divider. A caller must follow this parameter list
   * exactly.
   */
  public DepartureItemBindingBase(DataBindingComponent dataBindingComponent, View view,
      AppCompatImageView alertIcon, ConstraintLayout headerLayout, TextView delayText,
      TextView destinationText, AppCompatImageView favoriteIcon, TextView originText,
      TextView durationText, AppCompatImageView headerIcon, AppCompatImageView infoIcon,
      AppCompatImageView platformIcon, ConstraintLayout rowLayout, View divider,
      View dividerBottom, TextView subtitleText, TextView timeText, ImageView trainIcon,
      TextView titleText, AppCompatImageView arrowIcon, AppCompatImageView statusIcon,
      TextView platformText, ConstraintLayout topLayout, ConstraintLayout bottomLayout) {
    super(dataBindingComponent, view, 2);
    this.alertIcon = alertIcon;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.delayText = delayText;
    this.destinationText = destinationText;
    this.favoriteIcon = favoriteIcon;
    this.headerIcon = headerIcon;
    this.headerLayout = headerLayout;
    this.infoIcon = infoIcon;
    this.rowLayout = rowLayout;
    this.originText = originText;
    this.platformIcon = platformIcon;
    this.durationText = durationText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.trainIcon = trainIcon;
    this.titleText = titleText;
    this.arrowIcon = arrowIcon;
    this.statusIcon = statusIcon;
    this.platformText = platformText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    // The aliases are the same objects, not copies, so hiding viewForeground hides bottomLayout,
    // and each pair stays fixed for the binding's life.
    this.viewForeground = bottomLayout;
    this.progressContainer = rowLayout;
    this.progressSeparator = divider;
    this.separator = dividerBottom;
    // findViewById searches the row from its root and returns null when no view has that id, so
    // code using daySeparator has to allow for null.
    this.daySeparator = view.findViewById(R.id.daySeparator);
  }

  public static final int NO_FLAGS = 0;

  /**
   * Subclasses decide how a new model is stored and how the views are refreshed; the annotation
   * allows null.
   */
  public abstract void setViewModel(@Nullable DepartureItemViewModel viewModel);
}
