/*
 * Checks the traveller via the activity's session store, then awaits the view model's user
 * session, in that order.
 */
package ch.mnc.zvv.oneapp.business.profile

class ProfileLoadContinuation(private val activity: ProfileActivity) {
    suspend fun run() {
        activity.sessionStore.checkTravellerValid(activity)
        activity.viewModel.awaitUserSession()
    }
}
