/*
 * Reloading only refreshes the search label through the view model.
 */
package ch.mnc.zvv.oneapp.business.home

suspend fun DepartureBoardSearchActivity.reloadDepartureBoard() {
    viewModel.updateSearchLabel()
}
