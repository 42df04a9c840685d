/*
 * Shows the travellers from the dialog's view model as check rows, writing each toggle into
 * selectedTravellersLiveData and the item's isSelected. Below them, unless the owner is a
 * MultipleTravellerRequester or MulticardItem, two NonHumanCounter rows edit the bike and dog
 * counts directly. Two buttons built from TicketsDialogActions with codes 2 and 1 end the sheet.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * The traveller sheet: every known traveller with a check box (enabled when the requester allows
 * the traveller), then the buttons that close the sheet or hand the selection back.
 */
@Composable
fun TicketsDialog.TravellerSelector() {
    val items by viewModel.resultTravellers.observeAsState(emptyList())
    val selected by viewModel.selectedTravellersLiveData.observeAsState(mutableListOf())
    // A maxCount of 0 or below means no limit, both here and in the enabled check.
    val maxCount = viewModel.selectionRules.maxCount
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.traveller_page_screen_title), style = MaterialTheme.typography.titleMedium)
        items.forEach { item ->
            val checked = selected.orEmpty().any { it.uuid == item.traveller.uuid }
            // An unticked person may be ticked while fewer than the requester's maximum are, where it sets one (the main traveller counts).
            val enabled = checked || item.defaultSelected && (maxCount <= 0 || selected.orEmpty().size < maxCount)
            // The whole row is the toggle target, so a tap on the name also ticks or unticks the
            // traveller.
            Row(
                Modifier.fillMaxWidth().toggleable(checked, enabled, Role.Checkbox) { on ->
                    val others = selected.orEmpty().filter { it.uuid != item.traveller.uuid }
                    // A new list is written on every toggle: the traveller is first removed by
                    // uuid, then appended when ticked, so newly ticked travellers end up last.
                    viewModel.selectedTravellersLiveData.value =
                        (if (on) others + item.traveller else others).toMutableList<Traveller>()
                    // The item's own isSelected is set alongside the shared list, so code
                    // observing either one sees the toggle.
                    item.isSelected.value = on
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The check box has no click handler of its own; it only mirrors the row's
                // toggleable state.
                Checkbox(checked, null, enabled = enabled)
                Text("${item.traveller.firstname} ${item.traveller.lastname}", style = MaterialTheme.typography.bodyMedium)
            }
        }
        // Bikes and dogs are counted where the answer takes them (not for travelcards or multi-ride cards), up to the requester's maximum where it sets one.
        if (owner !is MultipleTravellerRequester && owner !is MulticardItem) {
            NonHumanCounter(R.string.ticket_bikes_label, viewModel.bikeCount, viewModel.selectionRules.maxBikes)
            NonHumanCounter(R.string.ticket_dogs_label, viewModel.dogCount, viewModel.selectionRules.maxDogs)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(TicketsDialogActions(this@TravellerSelector, 2) as () -> Unit) { TicketButtonContent(4).Content() }
            Button(TicketsDialogActions(this@TravellerSelector, 1) as () -> Unit) { TicketButtonContent(5).Content() }
        }
    }
}

/**
 * Edits the given count in place, from 0 up to max, where a max of 0 or below sets no upper bound.
 */
@Composable
private fun NonHumanCounter(label: Int, count: MutableLiveData<Int>, max: Int) {
    // Until the LiveData holds a value, 0 is shown.
    val value by count.observeAsState(0)
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        // Disabled at 0, so this button never takes the count below 0.
        TextButton({ count.value = value - 1 }, enabled = value > 0) { Text("−") }
        Text(value.toString(), style = MaterialTheme.typography.bodyMedium)
        // For example, with max 2 and a value of 2, the plus button is disabled.
        TextButton({ count.value = value + 1 }, enabled = max <= 0 || value < max) { Text("+") }
    }
}
