package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.AppHelpers

private suspend fun TravellerServicesViewModel.updateOffers(
    value: Boolean,
    callback: () -> Unit
) {
    var unsaved = false
    try {
        // Saves and refreshes only when the flag really changes.
        if (value != traveller.receiveOnSwisspassOffer) {
            unsaved = true
            travellerRepository.value.saveTraveller(traveller.apply { receiveOnSwisspassOffer = value })
            unsaved = false
            offerRepository.value.refreshData()
        }
    } catch(ex: Exception) {
        // Failures are not reported; an unsaved flag change is undone and the callback is still posted below.
        if (unsaved) traveller.receiveOnSwisspassOffer = !value
    } finally {
        // The callback always runs on the main thread one second later, even after a failure or no
        // change.
        AppHelpers.createMainHandler().postDelayed({ callback() }, 1000)
    }
}
