/*
 * Submits the signature through the view model and settles the outcome. On success the activity
 * finishes with RESULT_OK and a payment intent; otherwise isProcessing is cleared and a snackbar
 * shows an error.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import components.getErrorMessage
import kotlinx.coroutines.CoroutineScope

class SubmitContractContinuation(private val activity: HalftaxPlusSignContractActivity, private val isProcessing: MutableState<Boolean>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val result = activity.viewModel.signContract()
            // If the OFFER extra is missing, the !! throws inside the try, so that case lands in
            // the catch branch instead of finishing.
            if (result) {
                // RESULT_OK hands the caller the next step: the payment of the offer, now signed.
                val signed = activity.intent.getParcelableExtra<HtaPlusContractOffer>("OFFER")!!.copy(state = HtaPlusBalanceInfo.ContractState.UNPAID)
                // The payment intent carries the signed offer plus FROM_LAUNCHER set to true.
                activity.setResult(Activity.RESULT_OK, HalftaxPlusPaymentActivity.createIntent(activity, signed).putExtra("FROM_LAUNCHER", true))
                activity.finish()
            } else {
                // Clearing isProcessing lets the user try again.
                isProcessing.value = false
                AppHelpers.showSnackbarRes(R.string.unknown_error_retry_or_contact_zvv)
            }
        } catch (e: Exception) {
            isProcessing.value = false
            // When no error result or message can be mapped, the generic retry message below is
            // used.
            val errorMessage = ApiClient.mapToErrorResult(e)?.let { error -> getErrorMessage(error) }
            if (errorMessage != null) {
                AppHelpers.showSnackbar(errorMessage)
            } else {
                AppHelpers.showSnackbarRes(R.string.unknown_error_retry_or_contact_zvv)
            }
        }
    }


}
