/*
 * Deletes all travellers, tickets and multicards one after another, then sets statusMessageLive to
 * true once all three are done.
 */
package ch.mnc.zvv.oneapp.business.profile

suspend fun clearDatabaseCoroutine(settingsViewModel: SettingsViewModel) {
    settingsViewModel.travellerRepository.deleteAll()
    settingsViewModel.ticketRepository().deleteAll()
    settingsViewModel.multicardRepository.deleteAll()
    settingsViewModel.statusMessageLive.value = true
}
