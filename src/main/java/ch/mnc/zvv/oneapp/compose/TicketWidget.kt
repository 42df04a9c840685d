package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.appwidget.t0_2
import ch.mnc.zvv.oneapp.business.home.StatusIncidentsContent
import ch.mnc.zvv.oneapp.repository.TicketRepository
import org.koin.java.KoinJavaComponent

class TicketWidget : GlanceAppWidget() {
	override val stateDefinition = PreferencesGlanceStateDefinition

	override suspend fun provideGlance(context: Context, id: GlanceId) {
		val repository: TicketRepository = KoinJavaComponent.inject<TicketRepository>(TicketRepository::class.java).value;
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
		val TICKET_UUID_KEY = ActionParameters.Key<String>("TICKET_UUID")
		val NEED_RESET_KEY = ActionParameters.Key<Boolean>("NEED_RESET")
	}
}
