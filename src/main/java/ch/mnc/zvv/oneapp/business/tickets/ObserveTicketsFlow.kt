/*
 * Converts the view model's selected travellers LiveData to a flow and collects it, suspending
 * until cancelled.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.text.input.internal.c_2
import androidx.lifecycle.asFlow

/**
 * Collects the selected travellers of [viewModel].
 */
suspend fun observeTicketsFlow(viewModel: TravellerSelectionItemViewModel) {
    viewModel.selectedTravellers.asFlow().collect(c_2(viewModel, 21))
}
