package ch.mnc.zvv.oneapp.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Ticket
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
		provideContent { TicketWidgetContent(tickets) }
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

/**
 * One ticket per page: the stored page picks it, and a page outside the list falls back to the
 * first ticket. The arrows page through the tickets; tapping the ticket opens it in the home
 * screen's ticket drawer.
 */
@Composable
fun TicketWidgetContent(tickets: List<Ticket>) {
	val context = LocalContext.current
	val modifier = GlanceModifier.fillMaxSize().background(Color.White).padding(8.dp)
	if (tickets.isEmpty()) {
		Column(modifier, verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.CenterHorizontally) {
			Text(context.getString(R.string.widget_no_valid_tickets))
		}
		return
	}
	val selectedTicket = tickets.getOrNull(currentState(TicketWidget.PAGE_KEY) ?: 0)
	// A fallback asks the page actions to count again from the first page.
	val isFallback = selectedTicket == null
	val ticket = selectedTicket ?: tickets.first()
	val size = LocalSize.current
	// A square size counts as landscape. isSmall compares the longer side against 270, so 250 x 300
	// is portrait and not small.
	val isPortrait = size.width < size.height
	val isSmall = (if (isPortrait) size.height else size.width) < 270.dp
	Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
		// The navigation shows only when there is more than one ticket.
		if (tickets.size > 1) {
			Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
				with(PageNavigationRow(ColorProvider(R.color.textColor), tickets.indexOf(ticket), tickets.size, isFallback)) {
					Content()
				}
			}
		}
		// Tapping the ticket sends its uuid to ShowDrawerAction under TICKET_UUID_KEY.
		val open = actionRunCallback(ShowDrawerAction::class.java, actionParametersOf(TicketWidget.TICKET_UUID_KEY to ticket.uuid))
		Column(GlanceModifier.fillMaxWidth().clickable(open), horizontalAlignment = Alignment.CenterHorizontally) {
			ticket.person?.let { Text("${it.firstName} ${it.lastName}") }
			val validity = listOfNotNull(ticket.getValidFromFormatted(), ticket.getValidUntilFormatted()).joinToString(" - ")
			if (validity.isNotEmpty()) {
				Text(validity)
			}
			val qrSize = if (isSmall) 96.dp else 160.dp
			if (ticket.hasETicket && !ticket.eticketPayload.isNullOrEmpty()) {
				Image(ImageProvider(ticket.qrCode(400).second), null, GlanceModifier.size(qrSize))
			} else {
				Image(ImageProvider(R.drawable.ic_qrcode), null, GlanceModifier.size(35.dp))
			}
		}
	}
}
