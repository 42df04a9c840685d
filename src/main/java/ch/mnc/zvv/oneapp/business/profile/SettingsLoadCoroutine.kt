package ch.mnc.zvv.oneapp.business.profile

import kotlinx.coroutines.CoroutineScope

/**
 * The settings screen's first load: refreshes the saved payment methods if they are stale and
 * shows whether there are none; then the progress that the screen showed for it goes.
 */
class SettingsLoadCoroutine(private val activity: SettingsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.settingsViewModel.checkNoItems(true)
        activity.dismissProgress()
    }
}
