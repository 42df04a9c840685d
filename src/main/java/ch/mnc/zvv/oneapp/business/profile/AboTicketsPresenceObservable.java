/*
 * Derived data-binding field that reports, as a Boolean, whether the profile view model's travels
 * response holds at least one abo; built on the given dependencies, it is re-read by bound views
 * when one of them changes.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

public final class AboTicketsPresenceObservable extends androidx.databinding.ObservableField {
   final ProfileViewModel viewModel;

   public AboTicketsPresenceObservable(ProfileViewModel viewModel, androidx.databinding.Observable[] dependencies) {
      super(dependencies);
      this.viewModel = viewModel;
   }

   @Override
   public final Object get() {
      GetTravelsResponse response = (GetTravelsResponse)this.viewModel.travelsResponse.get();
      boolean hasAbos = false;
      if (response != null) {
         GetTravelsResponse.TravelElements abos = response.getAbos();
         if (abos != null) {
            Collection elements = abos.getElements();
            // A null response, a null abo group and a null or empty list all leave the result
            // false.
            if (elements != null && !elements.isEmpty()) {
               hasAbos = true;
            }
         }
      }

      return hasAbos;
   }
}
