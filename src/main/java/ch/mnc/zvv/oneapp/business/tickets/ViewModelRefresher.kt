/*
 * Refreshes the traveller list view model by reloading its travellers.
 */
package ch.mnc.zvv.oneapp.business.tickets

suspend fun TravellerListViewModel.refreshViewModel() {
    loadTravellers()
}
