/*
 * Suspends while the given ticket view model refreshes its ticket state.
 */
package ch.mnc.zvv.oneapp.business.home

internal class HomeDrawerSyncContinuation(private val viewModel: HomeTicketViewModel) {

    suspend fun run() {
        viewModel.refreshTicketState()
    }

}
