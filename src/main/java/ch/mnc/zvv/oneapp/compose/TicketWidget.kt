package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.state.PreferencesGlanceStateDefinition
import ch.mnc.zvv.oneapp.repository.TicketRepository
import org.koin.java.KoinJavaComponent

class TicketWidget : GlanceAppWidget() {
	override val stateDefinition = PreferencesGlanceStateDefinition

	// The content reads LocalSize to tell portrait from landscape and small from large.
	override val sizeMode = SizeMode.Exact

	override suspend fun provideGlance(context: Context, id: GlanceId) {
		val repository: TicketRepository = KoinJavaComponent.inject<TicketRepository>(TicketRepository::class.java).value;
		// Payment status is dropped and only the tickets reach the content.
		val tickets = repository.getAllTickets().map { ticketWithPaymentStatus -> ticketWithPaymentStatus.ticket };
		provideContent {
			// A widget that still runs reads the tickets again at each redraw that refreshWidgets asks for.
			val current by produceState(tickets, redraws.intValue) { value = repository.getAllTickets().map { it.ticket } }
			widget.TicketWidget(ArrayList(current))
		}
	}

	companion object {
		/** Counts the redraws asked for after a purchase (refreshWidgets). */
		val redraws = mutableIntStateOf(0)

		/**
		 * These key names are stored with the saved state, so renaming one loses the page, ticket
		 * id or reset flag already saved.
		 */
		val PAGE_KEY = intPreferencesKey("page")
		val TICKET_UUID_KEY = ActionParameters.Key<String>("TICKET_UUID")
		val NEED_RESET_KEY = ActionParameters.Key<Boolean>("NEED_RESET")
	}
}
