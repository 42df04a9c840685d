package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.text.input.internal.c_2

/**
 * Collects the incidents of the repository for [IncidentsViewModel].
 */
class TicketCollector(private val viewModel: IncidentsViewModel) {
    suspend fun run() {
        // Returns only when the flow completes or this coroutine is cancelled.
        viewModel.incidentRepository.incidents.collect(c_2(viewModel, 14))
    }
}
