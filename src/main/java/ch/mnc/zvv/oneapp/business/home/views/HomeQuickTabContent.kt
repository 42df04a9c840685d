package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButtonHandler
import ch.mnc.zvv.oneapp.business.home.views.tickets.handle
import kotlinx.coroutines.launch
import util.findActivity

/**
 * The quick tab's content: the nearby stop's name and its ticket options, each a button that the
 * tickets tab's [TicketButtonHandler] handles for the chosen stop.
 */
@Composable
fun HomeQuickTabContent(viewModel: HomeViewModel) {
    val tickets = viewModel.ticketsViewModel
    val stopName = tickets.stopNameFlow.collectAsState(initial = null).value
    val options = tickets.ticketTypesFlow.collectAsState(initial = emptyList()).value
    val stop = tickets.sharedState.selectedStop.collectAsState().value
    val activity = findActivity(LocalContext.current) as? BaseActivity
    val handler = remember(activity, stop) { activity?.let { TicketButtonHandler(it, stop) } }
    val scope = rememberCoroutineScope()
    Column {
        stopName?.let { Text(it) }
        options.forEach { option ->
            TextButton(onClick = { handler?.let { scope.launch { it.handle(option) } } }) { Text(option.name) }
        }
    }
}
