/*
 * Reads and writes stored tickets, running each call through Room's performSuspending on the DAO's
 * database: loads run read-only without a transaction, and writes and deletes run in a
 * transaction. Adding one or more tickets writes them, waits one second, then posts a
 * TicketsAddedEvent on the default EventBus, in that order. Hiding tickets reloads the recent
 * tickets, flags matches in memory and writes that whole list back through the same task as
 * adding. Deletes are plain SQL statements prepared on the connection and closed by use.
 */
package ch.mnc.zvv.oneapp.repository

import org.greenrobot.eventbus.EventBus
import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.TicketsAddedEvent
import ch.mnc.zvv.oneapp.models.SEATS_RESERVATION_PRODUCTS
import ch.mnc.zvv.oneapp.models.Ticket
import app.dao2.EnumConverters
import app.dao2.RoomTransactionTask
import app.dao2.TicketLoader
import app.dao2.TicketByKeyLoader
import kotlinx.coroutines.delay
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import java.util.Calendar

class LocalTicketRepository(val ticketDao: EnumConverters) {

    /** The recent tickets (as [getRecentTickets] loads them) for the home screen, loaded when first observed. */
    val tickets: LiveData<List<Ticket>>
        get() = liveData { emit(getRecentTickets()) }

    /**
     * Loads with a cutoff five minutes before now, so at 12:00 the cutoff passed to TicketLoader
     * is 11:55 in epoch milliseconds; the result is cast to List<Ticket> without a check.
     */
    suspend fun getRecentTickets(): List<Ticket> {
        val now = currentCalendar()
        now.add(Calendar.MINUTE, -5)

        return performSuspending(ticketDao.database, true, false, TicketLoader(ticketDao, now.timeInMillis, 2)) as List<Ticket>
    }
    suspend fun getTicketsByUserId(userId: String): List<Ticket> = performSuspending(ticketDao.database, true, false, TicketByKeyLoader(ticketDao, userId, 1)) as List<Ticket>

    /**
     * Only tickets from getRecentTickets are considered, and matching ones are flagged on the
     * loaded objects themselves. Every recent ticket is written back, changed or not, so an empty
     * leistungIds list rewrites them all unchanged. Duplicate ids make no difference.
     */
    suspend fun hideTicketsByLeistungIds(leistungIds: List<String>) {
        val tickets = getRecentTickets()
        val updatedTickets = tickets.map { ticket ->
            if (ticket.leistungId in leistungIds) {
                ticket.isHidden = true
            }
            ticket
        }
        performSuspending(ticketDao.database, false, true, RoomTransactionTask(8, ticketDao, updatedTickets))
    }

     suspend fun addTickets(tickets: List<Ticket>) {
        performSuspending(ticketDao.database, false, true, RoomTransactionTask(8, ticketDao, tickets))

        // Listeners get the event only after the write has finished and one more second has
        // passed, so this call suspends for at least that second.
        delay(1000)
        // notify listeners that tickets were added
        EventBus.getDefault().post(TicketsAddedEvent())
    }

    suspend fun addTicket(ticket: Ticket) {
        // Same write, wait and notify sequence as addTickets, but the task gets the single ticket
        // with code 9 instead of a list with code 8.
        performSuspending(ticketDao.database, false, true, RoomTransactionTask(9, ticketDao, ticket))

        delay(1000)
        // notify listeners that tickets were added
        EventBus.getDefault().post(TicketsAddedEvent())
    }
    /**
     * Loads tickets from fromDate on, then keeps only those whose productNumber is not in
     * SEATS_RESERVATION_PRODUCTS, so seat reservations never reach the caller.
     */
    suspend fun getTicketsExcludingSeats(fromDate: Long):List<Ticket>{
        val allTickets = performSuspending(ticketDao.database, true, false, TicketLoader(ticketDao, fromDate, 1)) as List<Ticket>
        return allTickets
            .filter { it.productNumber !in SEATS_RESERVATION_PRODUCTS }
    }

    /** Removes every stored ticket. */
    suspend fun deleteAll() {
        performSuspending(ticketDao.database, false, true) { connection -> connection.prepare("DELETE FROM Ticket").use { it.step() } }
    }

    /** Removes the tickets bought with the multicard of this transaction token. */
    suspend fun deleteMulticardTickets(transactionAccessToken: String?) {
        performSuspending(ticketDao.database, false, true) { connection ->
            connection.prepare("DELETE FROM Ticket WHERE multicardTransactionAccessToken = ?").use {
                if (transactionAccessToken == null) it.bindNull(1) else it.bindText(1, transactionAccessToken)
                it.step()
            }
        }
    }

    /** Removes the tickets whose validity ended before [threshold] (epoch milliseconds). */
    suspend fun purgeOldData(threshold: Long) {
        performSuspending(ticketDao.database, false, true) { connection ->
            connection.prepare("DELETE FROM Ticket WHERE validUntil < ?").use {
                // The comparison is strict, so a ticket whose validUntil equals threshold is kept.
                it.bindLong(1, threshold)
                it.step()
            }
        }
    }
}
