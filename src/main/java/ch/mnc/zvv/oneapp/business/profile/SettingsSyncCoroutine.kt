package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.LiveDataScope
import ch.mnc.zvv.oneapp.models.Settings

/**
 * Emits the stored settings, loading them first when none are stored yet.
 */
suspend fun MulticardViewModel.SettingsSyncCoroutine(
    scope: LiveDataScope<Settings>
) {
    var settings = settingsRepository.getSettings()
    // loadSettings runs only when nothing is stored yet. Its result is not used here.
    if (settings == null) {
        loadSettings(true)
    }

    // If still nothing is stored after loading, return without emitting, so no null value is
    // pushed.
    settings = settingsRepository.getSettings() ?: return

    scope.emit(settings)
}
