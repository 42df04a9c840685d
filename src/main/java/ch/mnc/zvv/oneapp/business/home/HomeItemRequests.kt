package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.FareType

/** The events that a home item's tap sends (TicketItem.getClickAction). */
typealias HomeItemAction = HomeEvent

class TicketDetailAction(val ticket: Ticket) : HomeEvent()

class SwissPassTicketAction(val ticket: Ticket, val traveller: Traveller?) : HomeEvent()

class MobileTicketAction(val ticketUuid: String, val flags: Int) : HomeEvent()

/** What the home items' loadData() hands on to the purchase: an order to repeat, with its stops. */
class NovaOrderRequest(val order: NovaOrder, val travellers: List<Traveller>?) : HomeEvent()

class TicketFareRequest(
    val ticket: Ticket,
    val stopFrom: Stop?,
    val stopTo: Stop?,
    val stopVia: Stop?,
    val durationFrom: PeriodSegment?,
    val travellers: List<Traveller>?,
) : HomeEvent()

class MulticardFareRequest(
    val multicard: Multicard,
    val stopFrom: Stop?,
    val stopTo: Stop?,
    val duration: PeriodSegment?,
    val fareType: FareType,
) : HomeEvent()
