/*
 * Returns column content for a stop selector card. It hands InfoRow the selected stop's name (or
 * an empty string when none is chosen), the from label, a remembered click handler and the
 * several-stops flag. The name is read from the shared selectedStop state, so the card recomposes
 * when that state changes.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import components.InfoRow

fun StopSelectorCard(
    selectedStop: MutableState<BoatCruise.Stop?>,
    viewModel: TicketValidityViewModel,
    activity: androidx.appcompat.app.AppCompatActivity,
    focusManager: androidx.compose.ui.focus.FocusManager,
): @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
    val name = selectedStop.value?.name ?: ""
    val label = stringResource(R.string.from_label)
    val description = stringResource(R.string.from_label)
    // The stop can only be changed when the cruise has more than one stop.
    val hasSeveralStops = viewModel.cruiseItem.stops.orEmpty().size > 1
    val onClick: () -> Unit = remember(activity, viewModel, focusManager) {
        // remember keeps one handler until the activity, view model or focus manager changes;
        // selectedStop is passed in but is not a key.
        androidx.work.impl.utils.p_2(activity, focusManager, viewModel, selectedStop, 7) as () -> Unit
    }
    InfoRow(name, label, description, onClick, hasSeveralStops)
}
