/*
 * Suspends while the profile settings' user profile repository refreshes its data.
 */
package ch.mnc.zvv.oneapp.business.profile

suspend fun ProfileSettingsViewModel.refreshRepository() {
    userProfileRepository.refreshData()
}
