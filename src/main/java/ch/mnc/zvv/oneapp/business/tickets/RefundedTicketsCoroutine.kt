/*
 * Hides stored tickets that the server reports as refunded. It collects transaction access tokens
 * from recent tickets, asks ApiClient for refunded ids, records the check time and hides those
 * tickets, and any exception ends the check silently.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import app.network.ApiClient

    suspend fun RefundTicketViewModel.RefundedTicketsCoroutine() {
        try {
            val recentTickets = ticketsRepository().getRecentTickets()
            val transactionAccessTokens = ArrayList<String>()

            for (ticket in recentTickets ?: emptyList()) {
                ticket.transactionAccessToken?.let { transactionAccessTokens.add(it) }
            }

            // toSet drops duplicate tokens. An empty set returns before any network call and
            // leaves lastRefundCheckTime unchanged.
            val transactionTokens = transactionAccessTokens.toSet()
            if (transactionTokens.isEmpty()) {
                return
            }

            val refundedTickets = ApiClient.getApi().getRefundedTickets(transactionTokens).refundedLeistungsIds

            // Set only after the API call has returned.
            lastRefundCheckTime = currentCalendar().timeInMillis

            ticketsRepository().hideTicketsByLeistungIds(refundedTickets)
            return
        } catch (e: Exception) {
            return
        }
    }
