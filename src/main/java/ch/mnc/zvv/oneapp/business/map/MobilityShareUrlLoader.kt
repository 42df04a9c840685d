/*
 * Sets appLinkPrefix to the settings' mobilityShareBaseUrl, or null when missing.
 */
package ch.mnc.zvv.oneapp.business.map

internal suspend fun StationInfoFragment.loadMobilityShareUrl() {
    val settingsRepository = repository
    appLinkPrefix = settingsRepository.getSettings()?.urls?.get("mobilityShareBaseUrl")
}
