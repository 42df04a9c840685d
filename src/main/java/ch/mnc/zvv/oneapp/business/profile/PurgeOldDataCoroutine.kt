/*
 * Removes old ticket data, passing purgeThreshold() in milliseconds as the cutoff.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.extensions.purgeThreshold

suspend fun purgeOldDataCoroutine(settingsViewModel: SettingsViewModel) {
    settingsViewModel.ticketRepository().purgeOldData(purgeThreshold().timeInMillis)
}
