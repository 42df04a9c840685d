/*
 * Finds the first trip for a group and the ticket's via list, matched to the main traveller. The
 * repositories come from the listener, and a null main traveller is passed on as is.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository

internal suspend fun sendTicketRequest(summary: RetryClickListener, group: String, ticket: Ticket): Any? {
    val tripRepository: TripRepository = summary.getTripRepository()
    val travellerRepository: TravellerRepository = summary.getTravellerRepository()
    val mainTraveller: Traveller? = travellerRepository.findMainTraveller()
    return tripRepository.findFirstTrip(group, mainTraveller, ticket.viaList)
}
