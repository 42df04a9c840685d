/*
 * Base binding for a layout with one title text view and an onboarding group view model, which
 * subclasses set through setOnboarding; it reserves no observable-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupViewModel;

public abstract class InteractionCenterBindingBase extends ViewDataBinding {
  public final TextView titleText;
  public InteractionCenterGroupViewModel onboarding;

  public InteractionCenterBindingBase(DataBindingComponent bindingComponent, View root, TextView titleText) {
    super(bindingComponent, root, 0
    );
    this.titleText = titleText;
  }

  public abstract void setOnboarding( InteractionCenterGroupViewModel onboarding);

  public static final int defaultId = 0;
}
