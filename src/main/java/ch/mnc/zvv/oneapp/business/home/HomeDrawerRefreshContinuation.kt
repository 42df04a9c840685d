/*
 * Suspends while the drawer view's view model refreshes ticket state.
 */
package ch.mnc.zvv.oneapp.business.home

internal class HomeDrawerRefreshContinuation(private val view: HomeDrawerView) {

    suspend fun run() {
        view.viewModel.refreshTicketState()
    }

}
