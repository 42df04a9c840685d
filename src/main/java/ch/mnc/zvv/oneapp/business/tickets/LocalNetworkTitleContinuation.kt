/*
 * Fills in the local network title and its stop list on the options view model for one local
 * network name.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.CoroutineScope

class LocalNetworkTitleContinuation(
    val viewModel: TicketOptionsViewModel,
    val localNetworkName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.localNetworkTitle.setValue(p9.f_2.L().getString(R.string.ticket_shop_local_network_title, this.localNetworkName))
        // The title is set before this lookup, so it stays set even when getDidoks2 returns null
        // and the !! throws.
        viewModel.localNetworkStops.setValue(viewModel.stopRepository.getStopsByDidoks(viewModel.lokalnetzRepository.getDidoks2(this.localNetworkName)!!))
    }
}
