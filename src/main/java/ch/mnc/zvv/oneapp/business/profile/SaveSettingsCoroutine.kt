/*
 * Saves the e-mail entered in settings: stores it in emailFlow, validates it, then saves it along
 * with the current automatic-invoice choice.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.HelperException
import ch.mnc.zvv.oneapp.helpers.NoInternetException

suspend fun saveSettingsCoroutine(activity: SettingsActivity, txt: String) {
    try {
        activity.accountViewModel.emailFlow.value = txt
        activity.accountViewModel.validateEmail()
        activity.accountViewModel.saveEmail(activity.accountViewModel.automaticInvoiceFlow.value)
    } catch (e: NoInternetException) {
        // A missing connection is reported to the activity, while any other HelperException
        // switches automatic invoicing off.
        activity.onEmailSaveFailed()
    } catch (e: HelperException) {
        activity.accountViewModel.automaticInvoiceFlow.value = false
    }
}
