/*
 * Passes a predicate that accepts every companion, so all Zalririx companion data is deleted, then
 * logs the cleanup.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.AppHelpers

suspend fun zalririxCleanupCoroutine(settingsViewModel: SettingsViewModel) {
    settingsViewModel.cicoService.deleteCompanionsMatching(
        {
            true
        }
    )
    AppHelpers.log("Zalririx companion data was cleaned")
}
