/*
 * Holds the views of a ticket offer, two checkboxes and five texts, along with a public
 * NovaCityOfferViewModel field that callers assign directly, since no setter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.NovaCityOfferViewModel;

public abstract class TicketOfferBindingBase extends ViewDataBinding {
  public final AppCompatCheckBox checkboxOne;

  public final AppCompatCheckBox checkboxTwo;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView titleText;

  public final TextView fifthText;

  public final TextView fourthText;

  /**
   * Arguments are positional: firstText comes before both checkboxes, and fifthText comes before
   * fourthText, so callers must keep this order.
   */
  public TicketOfferBindingBase(DataBindingComponent dataBindingComponent, View view,
      TextView firstText, AppCompatCheckBox checkboxOne, AppCompatCheckBox checkboxTwo,
      TextView secondText, TextView thirdText, TextView titleText, TextView fifthText,
      TextView fourthText) {
    super(2, view, dataBindingComponent);
    this.checkboxOne = checkboxOne;
    this.checkboxTwo = checkboxTwo;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
    this.fifthText = fifthText;
    this.fourthText = fourthText;
  }

  /**
   * Null until assigned; nothing here reacts when it is assigned.
   */
  public NovaCityOfferViewModel viewModel;
}
