/*
 * Feeds each non-null incident list from the repository into the view model's initial state as
 * Success. Collect suspends until the flow ends or the calling coroutine is cancelled.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel as IncidentsViewModel

/**
 * Collects the incidents of the repository for [IncidentsViewModel].
 */
class TicketCollector(
    private val viewModel: IncidentsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        viewModel.incidentRepository.incidents.collect { list -> if (list != null) viewModel.initialState.value = Success(list) }
    }
}
