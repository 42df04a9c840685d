package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.models.Ticket

/**
 * Shows a bought [ticket]: the home screen opens with the ticket drawer on this ticket.
 * [kind] is 4 for a purchase of the recent purchases list and 2 for a ticket of it; a purchase
 * opened from the history list goes back to it, any other one starts the home screen afresh.
 */
fun showPurchase(kind: Int, activity: BaseActivity, ticket: Ticket, fromHistory: Boolean) {
    HomeActivity.startHome(activity, clearTask = !fromHistory, ticketUuid = ticket.uuid)
}
