/*
 * Derived data-binding field that yields true when the profile view model's travels response holds
 * any receipt: abos, tickets, cico entries, multicards or HTA plus contracts; it is re-read when
 * one of the given dependencies changes.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

import java.util.Collection;

public final class AnyReceiptPresenceObservable extends androidx.databinding.ObservableField {
   final ProfileViewModel viewModel;

   public AnyReceiptPresenceObservable(ProfileViewModel viewModel, androidx.databinding.Observable[] dependencies) {
      super(dependencies);
      this.viewModel = viewModel;
   }

   @Override
   public final Object get() {
      boolean hasAny = false;
      GetTravelsResponse response = (GetTravelsResponse)this.viewModel.travelsResponse.get();
      if (response != null) {
         GetTravelsResponse.TravelElements cico;
         // Groups are tested in turn and the first non-empty one gives true. Abos, tickets,
         // multicards and HTA contracts are dereferenced directly and must be non-null, while cico
         // may be null or hold a null list and then counts as empty.
         if (response.getAbos().getElements().isEmpty()) {
            Collection elements;
            found: {
               if (response.getTickets().getElements().isEmpty()) {
                  cico = response.getCico();
                  if (cico != null) {
                     elements = cico.getElements();
                     if (elements != null && !elements.isEmpty()) {
                        // Leaving the labelled block skips the last emptiness test and falls
                        // through to true.
                        break found;
                     }
                  }

                  if (response.getMulticards().getElements().isEmpty() && response.getHtaPlusContracts().getElements().isEmpty()) {
                     return hasAny;
                  }
               }
            }
         }

         hasAny = true;
      }

      return hasAny;
   }
}
