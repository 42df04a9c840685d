/*
 * Click listener for the travels screen whose selector picks the action: open the filters sheet,
 * or open the details screen for one receipt group or for all groups merged. Every receipt branch
 * reads the view model's current travels response and does nothing when it is null or the chosen
 * group is empty, so details never open with an empty list.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import ch.mnc.zvv.oneapp.business.timetable.TravelsFiltersSheet;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;
import ch.mnc.zvv.oneapp.models.ReceiptType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TravelsReceiptClickListener implements View.OnClickListener {
   /**
    * 0 is filters, 1 abos, 2 cico, 3 tickets, 4 multicards, 5 HTA plus contracts; any other value
    * opens all receipts.
    */
   public final int selector;
   public final TravelsActivity activity;

   public TravelsReceiptClickListener(TravelsActivity activity, int selector) {
      this.selector = selector;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      TravelsActivity activity = this.activity;
      switch(this.selector) {
      case 0: {
         // A new sheet is created on each click and shown under its own tag.
         TravelsFiltersSheet sheet = new TravelsFiltersSheet();
         sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
         return;
      }
      case 1: {
         GetTravelsResponse response = (GetTravelsResponse)activity.getViewModel().travelsResponse.get();
         // The abo group is dereferenced directly and must be non-null; only the empty list is
         // guarded.
         if (response != null && !response.getAbos().getElements().isEmpty()) {
            List<GetTravelsResponse.TravelElements.TravelElement> elements = response.getAbos().getElements();
            TravelsDetailsLauncher.start(activity, response, elements, ReceiptType.ABO);
         }
         return;
      }
      case 2: {
         GetTravelsResponse response = (GetTravelsResponse)activity.getViewModel().travelsResponse.get();
         // Cico is the one group handled as optional: a null group or null list is treated like an
         // empty one.
         if (response != null) {
            GetTravelsResponse.TravelElements cico = response.getCico();
            if (cico != null) {
               Collection cicoElements = cico.getElements();
               if (cicoElements != null && !cicoElements.isEmpty()) {
                  List<GetTravelsResponse.TravelElements.TravelElement> elements = response.getCico().getElements();
                  TravelsDetailsLauncher.start(activity, response, elements, ReceiptType.CICO_TICKET);
               }
            }
         }
         return;
      }
      case 3: {
         GetTravelsResponse response = (GetTravelsResponse)activity.getViewModel().travelsResponse.get();
         // As with abos, the ticket group must be non-null and only emptiness is checked.
         if (response != null && !response.getTickets().getElements().isEmpty()) {
            List<GetTravelsResponse.TravelElements.TravelElement> elements = response.getTickets().getElements();
            TravelsDetailsLauncher.start(activity, response, elements, ReceiptType.TICKET);
         }
         return;
      }
      case 4: {
         GetTravelsResponse response = (GetTravelsResponse)activity.getViewModel().travelsResponse.get();
         // The multicard group must be non-null; an empty list leaves the click without effect.
         if (response != null && !response.getMulticards().getElements().isEmpty()) {
            List<GetTravelsResponse.TravelElements.TravelElement> elements = response.getMulticards().getElements();
            TravelsDetailsLauncher.start(activity, response, elements, ReceiptType.MULTICARD);
         }
         return;
      }
      case 5: {
         GetTravelsResponse response = (GetTravelsResponse)activity.getViewModel().travelsResponse.get();
         // The HTA plus contract group must be non-null; an empty list leaves the click without
         // effect.
         if (response != null && !response.getHtaPlusContracts().getElements().isEmpty()) {
            List<GetTravelsResponse.TravelElements.TravelElement> elements = response.getHtaPlusContracts().getElements();
            TravelsDetailsLauncher.start(activity, response, elements, ReceiptType.HTA_PLUS_CONTRACT);
         }
         return;
      }
      default: {
         GetTravelsResponse response = (GetTravelsResponse)activity.getViewModel().travelsResponse.get();
         if (response != null) {
            // A non-empty abo list is enough to open the screen, so the other groups are only
            // checked when abos are empty; the test matches AnyReceiptPresenceObservable.
            if (response.getAbos().getElements().isEmpty()) {
               GetTravelsResponse.TravelElements cico = response.getCico();
               Collection cicoElements;
               // nothing to show when every receipt group is empty
               if ((cico == null || (cicoElements = cico.getElements()) == null || cicoElements.isEmpty())
                     && response.getTickets().getElements().isEmpty()
                     && response.getMulticards().getElements().isEmpty()
                     && response.getHtaPlusContracts().getElements().isEmpty()) {
                  return;
               }
            }
            List<GetTravelsResponse.TravelElements.TravelElement> abos = response.getAbos().getElements();
            GetTravelsResponse.TravelElements cico = response.getCico();
            List cicoElements;
            // A missing cico group or list becomes an empty list, so the merging below never sees
            // null.
            if (cico == null || (cicoElements = cico.getElements()) == null) {
               cicoElements = kotlin.collections.EmptyList.INSTANCE;
            }
            // Each plus builds a new list with the collection first and the iterable after, so
            // before sorting the order is HTA, multicards, tickets, cico, abos; for example abos
            // [A], cico [C], tickets [T], hta [H] and no multicards give [H, T, C, A]. sortedWith
            // is stable, so elements the comparator ties on keep this order.
            List withCico = kotlin.collections.CollectionsKt.plus((Collection) cicoElements, (Iterable) abos);
            List withTickets = kotlin.collections.CollectionsKt.plus((Collection) response.getTickets().getElements(), (Iterable) withCico);
            List withMulticards = kotlin.collections.CollectionsKt.plus((Collection) response.getMulticards().getElements(), (Iterable) withTickets);
            // The combined receipts are ordered with ProfileComparator(1) and opened as
            // ReceiptType.ALL.
            List all = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.plus((Collection) response.getHtaPlusContracts().getElements(), (Iterable) withMulticards), new ProfileComparator(1));
            TravelsDetailsLauncher.start(activity, response, all, ReceiptType.ALL);
         }
         return;
      }
      }
   }
}
