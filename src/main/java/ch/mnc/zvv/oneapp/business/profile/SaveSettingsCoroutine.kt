package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.HelperException
import ch.mnc.zvv.oneapp.helpers.NoInternetException

suspend fun saveSettingsCoroutine(activity: SettingsActivity, txt: String) {
    try {
        activity.accountViewModel.emailInput.setText(txt)
        activity.accountViewModel.validateEmail()
        activity.accountViewModel.saveEmail(activity.accountViewModel.automaticInvoiceFlow.value)
    } catch (e: NoInternetException) {
        SettingsActivity.onEmailSaveFailed(activity)
    } catch (e: HelperException) {
        activity.accountViewModel.automaticInvoiceFlow.value = false
    }
}
