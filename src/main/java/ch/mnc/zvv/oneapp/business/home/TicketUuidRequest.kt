/*
 * A HomeEvent that carries a ticket UUID string.
 */
package ch.mnc.zvv.oneapp.business.home

class TicketUuidRequest(val ticketUuid: String) : HomeEvent()
