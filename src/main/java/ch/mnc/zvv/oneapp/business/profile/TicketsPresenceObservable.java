package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

/**
 * Binding value that is true only when a travels response has loaded and its tickets group holds
 * at least one element. A null group or null list counts as no tickets.
 */
public final class TicketsPresenceObservable extends androidx.databinding.ObservableField {
   final ProfileViewModel viewModel;

   public TicketsPresenceObservable(ProfileViewModel viewModel, androidx.databinding.Observable[] dependencies) {
      super(dependencies);
      this.viewModel = viewModel;
   }

   @Override
   public final Object get() {
      GetTravelsResponse response = (GetTravelsResponse)this.viewModel.travelsResponse.get();
      boolean hasTickets = false;
      if (response != null) {
         GetTravelsResponse.TravelElements tickets = response.getTickets();
         if (tickets != null) {
            Collection elements = tickets.getElements();
            if (elements != null && !elements.isEmpty()) {
               hasTickets = true;
            }
         }
      }

      return hasTickets;
   }
}
