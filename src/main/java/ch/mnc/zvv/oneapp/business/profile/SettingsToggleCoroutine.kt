package ch.mnc.zvv.oneapp.business.profile

/**
 * Only reloads the view model, passing true to load.
 */
suspend fun SettingsActivity.toggleSettings() {
    viewModel.load(true)
}
