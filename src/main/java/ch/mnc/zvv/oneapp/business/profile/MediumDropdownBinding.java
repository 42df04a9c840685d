/*
 * Property-change callback that copies the view model's second contact medium into a dropdown, so
 * the text follows the model after each notification.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class MediumDropdownBinding extends androidx.databinding.Observable.OnPropertyChangedCallback {
   public final MaterialAutoCompleteTextView dropdown;
   public final KukoActivity activity;

   public MediumDropdownBinding(MaterialAutoCompleteTextView dropdown, KukoActivity activity) {
      this.dropdown = dropdown;
      this.activity = activity;
   }

   @Override
   public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
      // Sender and property id are ignored; the value is read fresh and must be non-null, since
      // toString is called on it.
      String text = ((NovaCustomerCommunicationpreferences.Medium)this.activity.getViewModel().getSecondMedium().get()).toString();
      // False sets the text without filtering, so the suggestion list does not open.
      this.dropdown.setText(text, false);
   }
}
