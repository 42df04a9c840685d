package ch.mnc.zvv.oneapp.business.timetable.accessibility

/**
 * Loads the settings from the repository and publishes them to [AccessibilityViewModel.settingsLiveData].
 */
suspend fun AccessibilityViewModel.loadSettings() {
    // Suspends until the repository answers, then replaces whatever settings were published
    // before.
    settingsLiveData.value = repository.value.getSettings()
}
