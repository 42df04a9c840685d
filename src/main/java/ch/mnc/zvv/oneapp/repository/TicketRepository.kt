/*
 * Merges tickets from three sources: the local store, the web repository and the cico service.
 * Most writes and deletes go only to the local repository; the web and cico sources are only read.
 * Each read method queries its sources one after another on every call, with no caching or
 * de-duplication, so a ticket found in two sources appears twice in getAllTickets.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.AnyTicket
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState

class TicketRepository(
        private val localRepository: LocalTicketRepository,
        private val webRepository: WebTicketRepository,
        private val cicoService: CicoService,
) {

    /**
     * Results are ordered cico first, then web, then local, so callers that take the first match
     * favour cico tickets.
     */
    suspend fun getAllTickets(): List<AnyTicket> {
        val localTickets = localRepository.getRecentTickets()
        val webTickets = webRepository.getTickets()
        val cicoTickets = cicoService.getZalririxTickets()

        val localAnyTickets = localTickets.map { AnyTicket.LocalTicket(it) }
        val webAnyTickets = webTickets.map { AnyTicket.WebTicket(it) }
        val cicoAnyTickets = cicoTickets.map { AnyTicket.CicoTicket(it) }

        return cicoAnyTickets + webAnyTickets + localAnyTickets
    }

    /** The tickets of all sources, in the order getAllTickets gives them. */
    suspend fun getTickets(): List<Ticket> = getAllTickets().map { it.ticket }

    /**
     * The id goes straight to the local repository; web and cico tickets are not searched.
     */
    suspend fun getTicketsByUserId(userId: String): List<Ticket> = localRepository.getTicketsByUserId(userId)

    /** The tickets of a multi-ride card, by its transaction token (the lookup that getTicketsByUserId makes). */
    suspend fun loadTickets(transactionAccessToken: String): List<Ticket> = localRepository.getTicketsByUserId(transactionAccessToken)

    suspend fun addTickets(tickets: List<Ticket>) = localRepository.addTickets(tickets)

    suspend fun deleteMulticardTickets(transactionAccessToken: String?) = localRepository.deleteMulticardTickets(transactionAccessToken)

    suspend fun deleteAll() = localRepository.deleteAll()

    suspend fun purgeOldData(threshold: Long) = localRepository.purgeOldData(threshold)

    /** Stores a changed ticket of this device again. */
    suspend fun save(ticket: Ticket) = localRepository.addTicket(ticket)

    /**
     * Searches in the opposite order to getAllTickets (local, web, cico) and stops at the first
     * match, so a uuid held locally never triggers the web or cico fetch; returns null when no
     * source has it.
     */
    suspend fun getTicketByUuid(uuid: String): AnyTicket? {
        localRepository.ticketDao.getTicket(uuid).firstOrNull()?.let {
            return AnyTicket.LocalTicket(it)
        }

        webRepository.getTickets().find { it.uuid == uuid }?.let {
            return AnyTicket.WebTicket(it)
        }

        cicoService.getZalririxTickets().find { it.asTicket.uuid == uuid }?.let {
            return AnyTicket.CicoTicket(it)
        }

        return null
    }

    /**
     * Returns true as soon as one source has something: a valid local e-ticket at the current
     * time, or any cico ticket at all, or a web ticket that is valid now or in the future. For
     * example, with no local e-ticket and one cico ticket, the web repository is never queried.
     */
    suspend fun hasValidTicket(): Boolean {
        val now = currentCalendar()

        if (!localRepository.ticketDao.hasValidTicket(now.timeInMillis, Medium.E_TICKET)) {
            // Cico tickets count here without any validity check; a non-empty list alone makes the
            // result true.
            if (cicoService.getZalririxTickets().isEmpty()) {
                val webTickets = webRepository.getTickets()
                if (!webTickets.any {
                    it.validityState == ValidityState.Valid ||
                            it.validityState == ValidityState.ValidInFuture
                }) {
                    return false
                }
            }
        }

        return true
    }

}
