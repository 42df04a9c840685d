package ch.mnc.zvv.oneapp.business.home.views.main

/**
 * Suspending block that refreshes the incidents of [IncidentsViewModel].
 */
class TicketRefreshContinuation(private val viewModel: IncidentsViewModel) {

    /**
     * Runs in the caller's coroutine, so it stops with the scope that launched it.
     */
    suspend operator fun invoke() {
        viewModel.incidentRepository.refreshIncidents()
    }
}
