package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.AppHelpers

private suspend fun TravellerViewModel2.updateOffers(
    value: Boolean,
    callback: () -> Unit
) {
    try {
        // Saves and refreshes only when the flag really changes.
        if (value != traveller.receiveOnSwisspassOffer) {
            travellerRepository.value.saveTraveller(traveller.apply { receiveOnSwisspassOffer = value })
            offerRepository.value.refreshData()
        }
    } catch(ex: Exception) {
        // Failures are ignored; the callback is still posted below.
    } finally {
        // The callback always runs on the main thread one second later, even after a failure or no
        // change.
        AppHelpers.createMainHandler().postDelayed({ callback() }, 1000)
    }
}
