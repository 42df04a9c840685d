/*
 * Unsigns the contract through the view model and then leaves the screen. On success it reports
 * RESULT_OK when the extras carry FROM_LAUNCHER true, and otherwise opens the shop first. A false
 * result returns silently, and any exception clears loading and shows the mapped message or a
 * generic retry text.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.app.Activity
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import app.ui.helpers.SharedHelpers
import app.network.ApiClient
import app.util3.AppUtils2

suspend fun PaymentResultCoroutine (
    component: HalftaxPlusPaymentActivity
) {
    try {
        val signedSuccessful = component.viewModel.unsignContract()
        if (!signedSuccessful) {
            return
        }
        // Ends up true when the extras are absent or FROM_LAUNCHER is false or missing, since
        // getBoolean then yields false.
        var noFlags = false
        val bundle = component.intent.extras
        if (bundle == null) {
            noFlags = true
        } else {
            if (bundle.getBoolean("FROM_LAUNCHER")) {
                component.setResult(Activity.RESULT_OK)
            } else {
                noFlags = true
            }
        }
        if (noFlags) {
            SharedHelpers.startHalftaxPlusShop(component, true)
        }
        component.finish()
    } catch (ex: Exception) {
        // Clears the loading state so the screen can be used again after the failure.
        component.viewModel.isLoading.value = false
        val error = ApiClient.mapToErrorResult(ex)
        val errorMessage = error?.let { AppUtils2.getErrorMessage(it) }
        if (errorMessage != null) {
            AppHelpers.showSnackbar(errorMessage)
        } else {
            AppHelpers.showSnackbarRes(R.string.unknown_error_retry_or_contact_zvv)
        }
    }
}
