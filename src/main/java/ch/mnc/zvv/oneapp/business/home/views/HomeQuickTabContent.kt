package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

/** The quick tab's content: the nearby stop's name and its ticket options, each a button that sends its event. */
@Composable
fun HomeQuickTabContent(viewModel: HomeViewModel) {
    val tickets = viewModel.ticketsViewModel
    val stopName = tickets.stopNameFlow.collectAsState(initial = null).value
    val options = tickets.ticketTypesFlow.collectAsState(initial = emptyList()).value
    Column {
        stopName?.let { Text(it) }
        options.forEach { option ->
            TextButton(onClick = { tickets.eventFlow.tryEmit(option) }) { Text(option.name) }
        }
    }
}
