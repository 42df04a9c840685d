/*
 * Holds the views of a screen with a progress bar, a content area with a title, a list area, an
 * empty-state area and a footer, plus the abo view model. Subclasses implement setAbo and the
 * binding work. The static inflate builds an instance from its layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.abos.AboOfferViewModel;

public abstract class AboBinding extends ViewDataBinding {
  public final ProgressBar progressBar;
  public final ConstraintLayout contentLayout;
  public final TextView titleText;
  public final ConstraintLayout listLayout;
  public final ConstraintLayout emptyLayout;
  public final TextView footerText;
  public AboOfferViewModel abo;

  public AboBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, ConstraintLayout contentLayout, TextView titleText,
      ConstraintLayout listLayout, ConstraintLayout emptyLayout, TextView footerText) {
    // The 3 tells ViewDataBinding how many observable-field slots to reserve for the change
    // listeners the subclass registers.
    super(bindingComponent, root, 3
    );
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.footerText = footerText;
  }

  public abstract void setAbo( AboOfferViewModel abo);

  public static final int defaultId = 0;

    /** Inflates abo_refund_reason_activity, whose binding the mapper builds. */
    public static AboBinding inflate(android.view.LayoutInflater inflater) {
        // Passing a null parent and false leaves the inflated view unattached, so the caller must
        // add getRoot() to a parent itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.abo_refund_reason_activity, null, false);
    }
}
