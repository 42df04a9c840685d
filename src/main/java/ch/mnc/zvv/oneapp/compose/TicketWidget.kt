package ch.mnc.zvv.oneapp.compose

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.appwidget.q0
import androidx.glance.appwidget.r2_2
import androidx.glance.appwidget.t0_2
import ch.mnc.zvv.oneapp.business.home.StatusIncidentsContent
import ch.mnc.zvv.oneapp.repository.TicketRepository

class TicketWidget : q0() {
	override val c: r2_2 = r2_2.a

	override suspend fun b() {
		val repository: TicketRepository = n0.c_2.J(TicketRepository::class.java).value;
		// Payment status is dropped and only the tickets reach the content.
		val tickets = repository.getAllTickets().map { ticketWithPaymentStatus -> ticketWithPaymentStatus.ticket };
		t0_2.n(b0.e_2(StatusIncidentsContent(1, tickets), true, -1238957646))
	}

	companion object {
		/**
		 * These key names are stored with the saved state, so renaming one loses the page, ticket
		 * id or reset flag already saved.
		 */
		val PAGE_KEY = intPreferencesKey("page")
		val TICKET_UUID_KEY = m2.c_2<String>("TICKET_UUID")
		val NEED_RESET_KEY = m2.c_2<Boolean>("NEED_RESET")
	}
}
