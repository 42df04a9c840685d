/*
 * Decides what happens when the user starts check-in. The checks run in a fixed order: anonymous
 * users go to login through the result launcher, then rooted devices get an error, then an
 * unconfigured service gets an error. Only when all checks pass does the onboarding start.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.extensions.isDeviceRooted
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ui.DialogUtils
import di.lazyInject

internal suspend fun CicoViewModel2.launchCico(
    activity: Activity,
    loginToCicoResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // `.value` resolves the repository right away, on every call.
    val userMode = lazyInject(TravellerRepository::class.java).value.getUserMode()

    // Login comes first, so an anonymous user on a rooted device is sent to login, not to the root
    // error.
    if (userMode == UserMode.ANONYMOUS) {
        LoginActivity.launch(loginToCicoResult, activity)
    } else if (activity.isDeviceRooted()) {
        DialogUtils.showErrorDialog(activity, R.string.cico_root_no)
    } else if (!cicoService.cicoState.cicoService.configured().value) {
        DialogUtils.showErrorDialog(activity, R.string.cico_init_error)
    } else {
        OnboardingCicoActivity.start(activity)
    }
}
