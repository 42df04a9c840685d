/*
 * Refreshes the CICO state and then loads the main traveller's companions. If travellers were last
 * updated on an earlier day, every traveller is disabled on Zalririx and saved before only the
 * main traveller's state is loaded; otherwise companions are matched to the stored travellers. It
 * then collects the selected payment method to keep HTA companion counts in step.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.extensions.isSameDay
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Loads travellers
 */
internal suspend fun CicoViewModel2.loadTravellers() {
    fetchCustomerNumberIfMissing()
    eventFlow.emit(cicoService.cicoState.refreshState())
    // Without a main traveller this block is skipped, but the loading flag and the payment-method
    // collection still run.
    travellerState.value?.let { mainTraveller ->
        val allTravellers = travellerRepository.loadAllTravellers()
        val lastUpdateTravellers = lastTravellersUpdate
        val companionsDidUpdate = Date(lastUpdateTravellers).isSameDay(Date())
        // Cleared before either branch, so no companions from an earlier load remain while the
        // launched load runs.
        companionsState.value = emptyList()
        if (!companionsDidUpdate) {
            // not updated today: disable all travellers on Zalririx
            for (traveller in allTravellers) {
                // Each traveller is saved after being disabled, so a stale day leaves none of them
                // enabled on Zalririx.
                traveller.isEnabledOnZalririx = false
                travellerRepository.saveTraveller(traveller)
            }
            viewModelScope.launch {
                loadTravellerState(mainTraveller)
            }
        } else {
            travellerService.getCompanionsWithTravellers(allTravellers).let { matched ->
                viewModelScope.launch {
                    loadTravellers(mainTraveller, matched)
                }
            }
        }
    }
    // Set to true once both branches have only launched their loads, not when those loads finish.
    loadingState.value = true
    (ticketService as ZalririxPaymentService).selectedPaymentMethod.collectLatest { method ->
        updateHtaTravellerCounts(method)
    }
}
