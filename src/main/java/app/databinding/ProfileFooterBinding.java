/*
 * Base binding for a footer with a container and a logout button, holding a profile overview view
 * model that subclasses set through setProfile.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel;

public abstract class ProfileFooterBinding extends ViewDataBinding {
  public final ConstraintLayout container;
  public final Button logoutButton;
  public ProfileOverviewViewModel profile;

  public ProfileFooterBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, Button logoutButton) {
    // Reserves one observable-field slot for the subclass.
    super(bindingComponent, root, 1
    );
    this.container = container;
    this.logoutButton = logoutButton;
  }

  public abstract void setProfile( ProfileOverviewViewModel profile);
}
