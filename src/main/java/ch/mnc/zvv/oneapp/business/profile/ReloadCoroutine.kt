/*
 * Suspends while the settings view model's user profile repository refreshes its data.
 */
package ch.mnc.zvv.oneapp.business.profile

suspend fun SettingsViewModel2.reload() {
    userProfileRepository.refreshData()
}
