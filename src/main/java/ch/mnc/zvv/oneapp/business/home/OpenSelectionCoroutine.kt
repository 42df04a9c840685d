package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.helpers.SwissPassMode

// Loads the traveller details for the given mode through the home view model.
class OpenSelectionCoroutine(
    private val activity: HomeActivity,
    private val mode: SwissPassMode,
) {
    suspend fun run() {
        val vm = activity.getViewModel()
        // Progress is dismissed from the callback passed here, not by this method.
        vm.loadTravellerDetails(mode) { activity.dismissProgress() }
    }
}

/** The selection as HomeActivityCallback starts it. */
internal suspend fun openSelectionCoroutine(activity: HomeActivity, mode: SwissPassMode) = OpenSelectionCoroutine(activity, mode).run()
