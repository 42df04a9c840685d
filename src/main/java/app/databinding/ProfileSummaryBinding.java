/*
 * Abstract binding for a profile summary header, with final references to a header layout, title
 * and subtitle texts and a save button, plus a nullable ProfileOverviewViewModel supplied through
 * the abstract setProfileViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel;

public abstract class ProfileSummaryBinding extends ViewDataBinding {
  @Nullable public ProfileOverviewViewModel mProfileViewModel;

  @NonNull public final ConstraintLayout headerLayout;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final Button saveButton;

  public ProfileSummaryBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout headerLayout, TextView titleText, TextView subtitleText, Button saveButton) {
    // The base constructor receives the constant 3 with the root and component; the four final
    // views are fixed here for the binding's lifetime.
    super(3, _root, _bindingComponent);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.saveButton = saveButton;
  }

  public abstract void setProfileViewModel(@Nullable ProfileOverviewViewModel profileViewModel);
}
