package ch.mnc.zvv.oneapp.repository

import androidx.room.util.performSuspending
import app.dao2.EnumConverters
import app.dao2.TicketByKeyLoader
import app.database.query.AsyncQueryFunction
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.Ticket

/** The tickets stored under this uuid. */
@Suppress("UNCHECKED_CAST")
suspend fun EnumConverters.getTicket(uuid: String): List<Ticket> =
    performSuspending(database, true, false, TicketByKeyLoader(this, uuid, 0)) as List<Ticket>

/** Whether a ticket of this medium, with no seat reference, is valid after [time]. */
suspend fun EnumConverters.hasValidTicket(time: Long, medium: Medium): Boolean =
    performSuspending(database, true, false, AsyncQueryFunction(this, time, medium, 1)) as Boolean? ?: false
