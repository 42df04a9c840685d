package ch.mnc.zvv.oneapp.business.timetable.accessibility

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads the settings from the repository and publishes them to [AccessibilityViewModel.settingsLiveData].
 */
suspend fun AccessibilityViewModel.loadSettings() {
    // Suspends until the repository answers, then replaces whatever settings were published
    // before.
    settingsLiveData.value = repository.value.getSettings()
}

/** Starts [loadSettings] in the view model's scope; the view model calls it when it is created. */
fun AccessibilityViewModel.launchLoadSettings() = viewModelScope.launch { loadSettings() }
