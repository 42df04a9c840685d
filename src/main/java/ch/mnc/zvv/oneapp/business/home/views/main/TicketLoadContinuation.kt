package ch.mnc.zvv.oneapp.business.home.views.main

/**
 * Suspending block that refreshes the saved trips of [HomeViewModel].
 */
class TicketLoadContinuation(private val homeViewModel: HomeViewModel) {

    /**
     * Runs in the caller's coroutine; on each resume that is a viewModelScope launch.
     */
    suspend operator fun invoke() {
        homeViewModel.savedTripRepository.refreshTrips()
    }
}
