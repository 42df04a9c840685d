/*
 * Refreshes the user profile repository through a local reference, suspending until done.
 */
package ch.mnc.zvv.oneapp.business.profile

suspend fun ProfileSettingsViewModel.syncProfileData() {
    val repository = userProfileRepository
    repository.refreshData()
}
