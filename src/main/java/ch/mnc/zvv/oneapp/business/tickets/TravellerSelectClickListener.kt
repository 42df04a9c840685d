/*
 * Handles clicks on the timetable ticket options screen in one of two modes chosen by kind. Kind 0
 * opens a TicketsDialog over the current travellers with request key REQUEST_TRAVELLERS. Any other
 * kind checks the city tickets, then fetches traveller offers from the view model and either shows
 * a class upgrade notice or opens the ticket summary with the nova order.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.view.View
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import dialogs.DialogUtils
import ch.mnc.zvv.oneapp.business.tickets.SingleTravellerRequester as TravellerPickerMode

class TravellerSelectClickListener(private val kind: Int, private val activity: TimetableTicketOptionsActivity)
    : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = this.activity
        if (kind != 0) {
            // First selected city ticket whose traveller has no city chosen
            var invalidEventsOffer: Traveller? = null
            // A traveller is flagged only when its city ticket is checked, has no selected city
            // and has a city selection whose isResolved is exactly false; a null selection or a
            // null isResolved lets the traveller pass.
            for (item in activity.viewModel.travellerItems) {
                val cityTicket = item.cityTicketOption
                if (cityTicket == null) continue
                val observableBoolean = cityTicket.isChecked
                if (observableBoolean != null && observableBoolean.get()) {
                    if (cityTicket.selectedCity == null) {
                        val selection = cityTicket.citySelection
                        if (selection?.isResolved?.value == false) {
                            invalidEventsOffer = item.traveller
                            break
                        }
                    }
                }
            }
            if (invalidEventsOffer != null) {
                DialogUtils.showTextDialog(activity, activity.getString(R.string.tickets_city_ticket_require_a_city_with_traveller_name, invalidEventsOffer.fullname), null, null, null, null, null, null, null, null, null, 2046)
            } else {
                var travellerOffer: List<TravellerOffer>? = null
                // An IllegalArgumentException here shows the no-offer dialog and leaves
                // travellerOffer null, so neither the upgrade notice nor the summary follows.
                try {
                    travellerOffer = activity.viewModel.getTravellerOffers()
                } catch (e: IllegalArgumentException) {
                    DialogUtils.showTextDialog(activity, activity.getString(R.string.timetable_shop_no_offer_for_selected_traveller), null, null, null, null, null, null, null, null, null, 2046)
                }
                val listStartupTimetableTicketOptions = travellerOffer
                if (listStartupTimetableTicketOptions != null) {
                    // If any offer is a timetable class upgrade, the info dialog comes first with
                    // a DispatchingAction carrying all offers; otherwise the summary opens
                    // directly.
                    val first = listStartupTimetableTicketOptions.firstOrNull { it.offer.isTimetableClassUpgrade }
                    if (first != null) {
                        DialogUtils.showResourceDialog(activity, R.string.class_upgrade_purchase_info_message, null, DispatchingAction(8, activity, listStartupTimetableTicketOptions), null, null, null, null, 122)
                    } else {
                        val additionalData = activity.viewModel.novaOrder
                        TimetableTicketSummaryActivity.Companion.startTicketSummary(activity, listStartupTimetableTicketOptions, additionalData)
                    }
                }
            }
        } else {
            // A null travellers value gives the dialog an empty list.
            val dialog = TicketsDialog(activity.viewModel.travellers4.getValue() ?: emptyList(), TravellerPickerMode, "REQUEST_TRAVELLERS")
            dialog.show(activity.getSupportFragmentManager(), dialog.tag)
        }
    }
}
