/*
 * Calls the overview's loaders in fixed order: traveller state first, then abos, then travellers.
 */
package ch.mnc.zvv.oneapp.business.abos

suspend fun AboOverviewViewModel.loadSteps() {
    loadTravellerState()
    loadAbos()
    loadTravellers()
}
