/*
 * Holds the seven views of a refund form and an AboRefundViewModel field, with a concrete subclass
 * supplying setSubscriptionViewModel. The constructor only stores the views it receives. inflate
 * obtains an instance through DataBindingUtil from a fixed layout, with no parent and without
 * attaching it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SubscriptionFormBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextInputEditText emailInput;

  public final TextView hintText;

  public final TextView priceText;

  public final TextView statusText;

  public final Button submitButton;

  public final TextView titleText;

  public final TextView validityText;

  public AboRefundViewModel mSubscriptionViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters arrive in title, hint, price, validity, status, email, button order, which differs
   * from the field declaration order, so callers must pass the views in parameter order.
   */
  public SubscriptionFormBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView titleText, TextView hintText, TextView priceText, TextView validityText,
      TextView statusText, TextInputEditText emailInput, Button submitButton) {
    super(1, _root, _bindingComponent);
    this.titleText = titleText;
    this.hintText = hintText;
    this.priceText = priceText;
    this.validityText = validityText;
    this.statusText = statusText;
    this.emailInput = emailInput;
    this.submitButton = submitButton;
  }

  public abstract void setSubscriptionViewModel(AboRefundViewModel subscriptionViewModel);

  /** Inflates abo_refund_last_validity_activity, which the mapper binds to RefundDetailBinding. */
  public static SubscriptionFormBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attach false, the returned root is not part of any hierarchy, and the
    // caller must add it.
    return androidx.databinding.DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.abo_refund_last_validity_activity, null, false);
  }
}
