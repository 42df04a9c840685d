/*
 * Keeps the user's own tickets apart from the third-party tickets.
 */
package ch.mnc.zvv.oneapp.models

data class UserTicketsResponse(
    val tickets: List<Ticket>,
    val thirdPartyTickets: List<Ticket>
)
