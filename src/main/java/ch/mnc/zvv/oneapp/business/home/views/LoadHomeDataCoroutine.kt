/*
 * Refreshes trip incidents first, then global incidents.
 */
package ch.mnc.zvv.oneapp.business.home.views

suspend fun HomeScreenViewModel.loadHomeData() {
    tripRepository.value.refreshIncidents()
    settingsRepository.value.refreshGlobalIncidents()
}
