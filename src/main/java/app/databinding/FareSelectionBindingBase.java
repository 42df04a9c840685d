/*
 * Holds the views of the multicard options screen together with the MulticardOrderViewModel they
 * show: seven radio options, two switches, two buttons, two icons, three texts, a container and a
 * separator. Subclasses implement setViewModel, getViewModel reads the stored field back, and
 * inflate builds the screen's binding from its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.multicards.MulticardOrderViewModel;

public abstract class FareSelectionBindingBase extends ViewDataBinding {
  /**
   * Stays null until something assigns it, so getViewModel returns null before then.
   */
  public MulticardOrderViewModel viewModel;

  public final RadioButton optionOne;

  public final RadioButton optionTwo;

  public final RadioButton optionThree;

  public final Button actionButton;

  public final Button secondaryButton;

  public final LinearLayout container;

  public final AppCompatImageView iconEnd;

  public final RadioButton optionFour;

  public final RadioButton optionFive;

  public final RadioButton optionSeven;

  public final AppCompatImageView iconStart;

  public final TextView hintText;

  public final TextView labelText;

  public final RadioButton optionSix;

  public final View separator;

  public final SwitchCompat toggleOne;

  public final SwitchCompat toggleTwo;

  public final TextView titleText;

  /**
   * Parameters are positional and not in option order: optionSeven comes right after optionFive,
   * and optionSix comes only near the end, after titleText. All of them are RadioButton, so
   * swapped arguments would bind the wrong buttons without any error.
   */
  public FareSelectionBindingBase(DataBindingComponent dataBindingComponent, View view,
      TextView hintText, Button actionButton, RadioButton optionOne, RadioButton optionTwo,
      RadioButton optionThree, AppCompatImageView iconEnd, AppCompatImageView iconStart,
      RadioButton optionFour, RadioButton optionFive, RadioButton optionSeven,
      Button secondaryButton, LinearLayout container, TextView labelText, TextView titleText,
      RadioButton optionSix, View separator, SwitchCompat toggleOne, SwitchCompat toggleTwo) {
    super(14, view, dataBindingComponent);
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.iconEnd = iconEnd;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSeven = optionSeven;
    this.iconStart = iconStart;
    this.hintText = hintText;
    this.labelText = labelText;
    this.optionSix = optionSix;
    this.separator = separator;
    this.toggleOne = toggleOne;
    this.toggleTwo = toggleTwo;
    this.titleText = titleText;
  }

  public static final int NO_FLAGS = 0;


  public abstract void setViewModel(@Nullable MulticardOrderViewModel viewModel);

  @Nullable
  public MulticardOrderViewModel getViewModel() {
    return viewModel;
  }

  /** Inflates multicard_options_activity, whose binding the mapper builds. */
  public static FareSelectionBindingBase inflate(android.view.LayoutInflater inflater) {
    // DataBindingUtil.inflate with a null parent and attachToParent false returns a binding whose
    // root is not attached. Its generic result is assigned to this type, so a binding of another
    // type for this layout fails with ClassCastException.
    return androidx.databinding.DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.multicard_options_activity, null, false);
  }
}
