package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.DialogUtils
import timber.log.Timber

/**
 * Check if login state is intact - or if there is a problem.
 * Seek user interaction to manually perform a logout if session has mysteriously been lost
 * - if user is "logged in" but there is no userId, that's a problem.
 * No change if everything is good - and nothing to do either if the user "isn't logged in"
 */
suspend fun LoginStateChecker(profileActivity: ProfileActivity) {
	// await ProfileViewModel be ready
	ProfileOverviewViewModel.awaitUserSession(profileActivity.viewModel)
	// analyze de state
	if (profileActivity.viewModel.isUserReady()) {
		// user is logged in, but the user id is missing
		DialogUtils.showDialog(profileActivity, R.string.profile_login_error)
		// May be null, and the message below then reads "The traveller null ...".
		val traveller: Traveller? = profileActivity.viewModel.loadResult.value
		Timber.wtf(
			"The traveller ${traveller?.fullnameWithSp} has been logged in but the userId seems to have been overwritten and lost"
		)

		// The session check runs only inside the isUserReady branch, after the dialog and the log.
		profileActivity.sessionStore.checkTravellerValid(profileActivity)
	}
	// if !isLoggedIn, no traveller should have access at all - nothing to do
}
