/*
 * Loading ticket options only runs loadTravellers on this view model.
 */
package ch.mnc.zvv.oneapp.business.tickets

suspend fun TravellerSelectionViewModel.loadTicketOptions() {
    loadTravellers()
}
