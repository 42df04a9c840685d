/*
 * HomeEvent carrying a Ticket plus a Traveller that may be null.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller

class TicketWithTraveller(val ticket: Ticket, val traveller: Traveller?) : HomeEvent()
