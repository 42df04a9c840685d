package ch.mnc.zvv.oneapp.business.profile

import kotlinx.coroutines.CoroutineScope

/**
 * Only reloads the view model, passing true to load.
 */
suspend fun SettingsActivity.toggleSettings() {
    settingsViewModel.checkNoItems(true)
}

/** The same reload, started with the settings view model once the password was reset. */
class SettingsToggleCoroutine(private val viewModel: SettingsViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.checkNoItems(true)
    }
}
