/*
 * Callable check that rejects repeated stops before saving. If any two of the from, to and via
 * values are equal, it shows an error dialog on the given activity; otherwise it launches
 * SaveRouteAction in the view model's scope.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.appcompat.app.AppCompatActivity as p_2
import androidx.compose.runtime.MutableState as l1_2
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.Stop
import dialogs.showDialog
import kotlinx.coroutines.launch

class ValidateStopsAction(
    private val fromStop: l1_2<Stop?>,
    private val toStop: l1_2<Stop?>,
    private val viaStop: l1_2<Stop?>,
    private val dialogContext: p_2?,
    private val duplicateStopMessage: String,
    private val genericErrorMessage: String,
    private val viewModel: AddCommuterRouteViewModel
) : () -> Unit {
    override fun invoke() {
        val stops = listOf(fromStop.value, toStop.value, viaStop.value)
        val distinctStops = stops.toSet()

        // Null counts as a value, so two unset stops also count as a repeat. When dialogContext is
        // null, nothing is shown and nothing is saved.
        if (stops.size != distinctStops.size) {
            dialogContext?.let { context ->
                // Two matches mean the via stop repeats one of the other stops
                val duplicateCount = stops.count { it == viaStop.value }
                // Example: from A, to B, via A gives a count of 2 and the duplicate message. From
                // A, to A, via B gives 1, and all three equal gives 3, both leading to the generic
                // message.
                val errorMessage = if (duplicateCount == 2) {
                    duplicateStopMessage
                } else {
                    genericErrorMessage
                }
                showDialog(context, errorMessage)
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.SaveRouteAction()
            }
        }
    }
}
