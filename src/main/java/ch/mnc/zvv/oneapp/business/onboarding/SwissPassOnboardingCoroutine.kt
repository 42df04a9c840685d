/*
 * Links the fellow traveller from the intent, or none, to the account and decides where the
 * add-SwissPass screen goes next.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Activity
import android.os.Build
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.map.extractFellowTraveller
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.showErrorDialog
import kotlinx.coroutines.launch

suspend fun swissPassOnboarding(activity: AddSwissPassManuallyActivity) {
    // Below Android 13 the extra is read with getParcelableExtra; from API 33 on, the
    // extractFellowTraveller extension reads it.
    val traveller: Traveller? = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        activity.intent.getParcelableExtra("fellow_traveller")
    }
    else {
        activity.intent.extractFellowTraveller()
    })

    val linked = activity.viewModel.linkTraveller(traveller)
    activity.dismissProgress()

    if(linked){
        if(traveller == null) {
            LoginStateHolder.loginState.value = SwissPassMode.WITH_SWISSPASS_NO_SPM
        }

        // A missing extra counts as onboarding, and the flow then goes straight to home with
        // RESULT_OK.
        if(activity.intent.getBooleanExtra("onboarding", true)) {
            activity.setResult(Activity.RESULT_OK)
            HomeActivity.startHome(activity)
        }
        else {
            // For a fellow traveller, a non-empty errorMessage from the view model keeps the
            // screen open with a dialog instead of finishing.
            if(traveller != null) {
                val errorMessage = activity.viewModel.errorMessage

                if(errorMessage.isEmpty()) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                else {
                    activity.showErrorDialog(errorMessage)
                }
            }
            else {
                activity.setResult(Activity.RESULT_OK)
                // The result is set before launching, so it is in place when finish runs after the
                // payment method refresh; the cast requires the user repository to be a
                // ZalririxPaymentService.
                activity.lifecycleScope.launch {

                    (activity.userRepositoryLazy.value as ZalririxPaymentService).refreshSelectedPaymentMethod()
                    activity.finish()
                }

            }
        }
    }
    else {
        // No customer has that client number and postcode (the backend answers 404): the screen stays for another try.
        activity.showErrorDialog(R.string.add_swisspass_manually_not_found)
    }
}
