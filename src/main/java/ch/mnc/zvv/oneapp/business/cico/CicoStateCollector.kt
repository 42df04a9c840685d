/*
 * Receives pairs of a connectivity flag and a checkout state, and when a session is active it
 * fills selectedTravellerState with the supported companions; emit just forwards each pair to
 * processState.
 */
package ch.mnc.zvv.oneapp.business.cico

import checkin.CheckoutState
import kotlinx.coroutines.flow.FlowCollector

class CicoStateCollector(
    val viewModel: CicoViewModel2,
): FlowCollector<Pair<Boolean, CheckoutState>> {
    override suspend fun emit(value: Pair<Boolean, CheckoutState>) {
        processState(value)
    }

    /**
     * Once a traveller value is set, later pairs change nothing. For example, (false, CHECKED_IN)
     * is ignored, while (true, CHECKED_IN) with no traveller set and an active session triggers
     * the load.
     */
    suspend fun processState(value: Pair<Boolean, CheckoutState>) {
        val isConnectionOn = value.first
        val stateValue = value.second

        val trip = viewModel.selectedTravellerState.value
        if(trip != null) {
            return
        }

        if(!isConnectionOn || stateValue == CheckoutState.NOT_CONFIGURED) {
            return
        }

        val isSessionActive = viewModel.cicoService.cicoState.isSessionActive()
        if(isSessionActive){
            viewModel.selectedTravellerState.value = viewModel.travellerService.getSupportedCompanions()
        }

    }

}
