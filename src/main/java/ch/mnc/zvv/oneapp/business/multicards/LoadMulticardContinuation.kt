/*
 * Fetches tickets and the multicard for the current transaction access token, attaches the tickets
 * to the fetched copy and hands both to buildTicketItems on the default context.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import kotlinx.coroutines.withContext

suspend fun MulticardViewModel.loadMulticard() {
    val tickets = ticketRepository().getTicketsByUserId(multicard.transactionAccessToken)
    val multicardCopy = multicardRepository.getMulticardByMfk(
        multicard.transactionAccessToken
    )
    multicardCopy.tickets = tickets as MutableList
    withContext(getDefaultContext()) {
        buildTicketItems(tickets, multicardCopy)
    }
}
