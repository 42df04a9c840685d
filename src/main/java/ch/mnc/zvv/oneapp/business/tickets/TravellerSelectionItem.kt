package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.business.tickets.TicketInfoState as ErrorResponseMapper

/**
 * Selection entry holding a [traveller].
 */
class TravellerSelectionItem(val traveller: Traveller) : ErrorResponseMapper()
