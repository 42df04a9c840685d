package ch.mnc.zvv.oneapp.business.home

import dialogs.showAlertDialog

/**
 * Runs once when the home screen is created: shows the service status or success message that
 * the starter put into the intent, then loads the header.
 */
class HomeStartupTask(private val activity: HomeActivity) {
    suspend fun run() {
        activity.intent.getStringExtra("MESSAGE")?.let {
            // Removed after showing, so a recreated activity does not show it again.
            activity.intent.removeExtra("MESSAGE")
            showAlertDialog(activity, it)
        }
        activity.viewModel3.refreshHeader()
        activity.updateHeader()
    }
}

/**
 * Runs on every resume: reloads the header state and the messages of the day from the stored
 * settings.
 */
class HomeViewModelRefresh(private val viewModel: HomeViewModel3) {
    suspend fun run() {
        viewModel.refreshHeader()
        viewModel.settingsRepository.getSettings()?.let { HomeSettingsCollector(viewModel).emit(it) }
    }
}

/**
 * Runs on every resume after the refresh: checks for a forced update and updates the travellers
 * from their customer data.
 */
class HomeViewModelUpdate(private val viewModel: HomeViewModel3) {
    suspend fun run() {
        viewModel.checkForcedUpdate()
        viewModel.updateTravellers()
    }
}
