/*
 * Submits the phone number through loadData, hides the progress indicator and, when the result is
 * not null, opens an input dialog wired to PhoneNumberCallbacks.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

internal suspend fun registerPhoneNumberCoroutine(activity: RegisterPhoneNumberActivity) {
    // Throws ClassCastException if the activity's view model is not a PhoneNumberViewModel.
    val viewModel = activity.viewModel as PhoneNumberViewModel

    val result = loadData({
        viewModel.phoneNumberSubmit()
    }, null)


    // Runs before the null check, so progress is hidden even when no result arrives.
    activity.dismissProgress()
    result?.let {
        DialogUtils.showInputDialog(
            context = activity,
            title = R.string.phone_registration_popup_description,
            hint = activity.getString(R.string.phone_registration_popup_placeholder),
            inputType = 2,
            callback = PhoneNumberCallbacks(activity, 1),
        )
    }
}
