package ch.mnc.zvv.oneapp.business.home

/**
 * Sets forcedUpdateMessage when this build is older than the minimum in the settings. A null
 * settings result shows nothing.
 */
suspend fun HomeViewModel3.checkForcedUpdate() {

    // Settings are read only after this load completes.
    multicardViewModel.loadSettings(false)
    val settings = settingsRepository.getSettings()
    val ourVerc: Int = 135

    // Show the message when this build is older than the required minimum version
    if (settings != null && ourVerc < settings.minOneappVersion)
        // The value is never cleared here, so an earlier message stays set.
        forcedUpdateMessage.value = settings.forcedUpdateMessage
}
