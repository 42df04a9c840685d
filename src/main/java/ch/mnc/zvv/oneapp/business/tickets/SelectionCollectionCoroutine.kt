/*
 * When run as a coroutine block, loads the travellers into the tickets dialog's view model.
 */
package ch.mnc.zvv.oneapp.business.tickets

import kotlinx.coroutines.CoroutineScope

class SelectionCollectionCoroutine(private val activity: TicketsDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.loadTravellers()
    }
}
