/*
 * Holds the thirteen views of a trip timetable screen together with two view model fields, a
 * TripDetailViewModel and a JourneyDetailViewModel. The constructor only stores the views it
 * receives, and a concrete subclass supplies setMapViewModel. No setter for the
 * JourneyDetailViewModel field is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.TripDetailViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TripTimetableBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final AppBarLayout appBar;

  public final MaterialCardView bottomCard;

  public final FrameLayout contentFrame;

  public final MaterialCardView headerCard;

  public final AppCompatImageView iconImage;

  public final FloatingActionButton fab;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final TextView durationText;

  public final TextView platformText;

  public final TextView timeText;

  public final TextView titleText;

  public final HafasTripView tripView;

  /**
   * Typed TripDetailViewModel despite its name; setMapViewModel takes the same type.
   */
  public TripDetailViewModel mMapViewModel;

  /**
   * Public field of type JourneyDetailViewModel; nothing in this class assigns it.
   */
  public JourneyDetailViewModel mTimetableViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameter order differs from the field declaration order: durationText comes fourth and
   * headerCard eighth. Callers must pass the views in this parameter order, not in field order.
   */
  public TripTimetableBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, MaterialCardView bottomCard, FrameLayout contentFrame,
      TextView durationText, FloatingActionButton fab, ProgressBar progressBar,
      NestedScrollView scrollView, MaterialCardView headerCard, AppCompatImageView iconImage,
      TextView platformText, TextView timeText, TextView titleText,
      HafasTripView tripView) {
    super(3, _root, _bindingComponent);
    this.appBar = appBar;
    this.bottomCard = bottomCard;
    this.contentFrame = contentFrame;
    this.durationText = durationText;
    this.fab = fab;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.headerCard = headerCard;
    this.iconImage = iconImage;
    this.platformText = platformText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.tripView = tripView;
  }

  public abstract void setMapViewModel(TripDetailViewModel mapViewModel);
}
