package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.helpers.HelperException
import ch.mnc.zvv.oneapp.integration.R

class SubmitTravellerCoroutineTrialCopy(private val activity: EditTravellerActivity) {
    suspend fun run() {
        try {
            val viewModel = activity.receiptViewModel
            // The cast throws if the value is null or not a Boolean; the catch below turns that
            // into a snackbar.
            val automaticInvoicePreference = activity.receiptViewModel.automaticInvoiceFlow.value as Boolean
            // If this throws, nothing after it runs and the traveller is not saved.
            viewModel.saveEmail(automaticInvoicePreference)
            val receiptViewModel = activity.receiptViewModel
            val isAutomaticInvoice = receiptViewModel.automaticInvoiceFlow.value as Boolean
            receiptViewModel.automaticInvoiceEnabled = isAutomaticInvoice
            val viewModel1 = activity.editViewModel
            viewModel1.travellerRepository.saveTraveller(viewModel1.traveller)
            val cicoService = activity.cicoService
            cicoService.value.refreshSelectedPaymentMethod()
            val traveller = activity.editViewModel.traveller
            val result = Intent().putExtras(bundleOf(*arrayOf(Pair("traveller", traveller))))
            // -1 is Activity.RESULT_OK; the caller reads the traveller from the "traveller" extra.
            activity.setResult(-1, result)
            activity.finish()
        } catch (e: Exception) {
            // Any HelperException shows the invalid-email text; other errors show their own
            // message, or the generic error when they have none.
            AppHelpers.showSnackbar(
                when (e) {
                    is HelperException -> activity.getString(R.string.settings_receipt_email_invalid_message)
                    else -> e.message ?: activity.getString(R.string.traveller_creation_error)
                }
            )
        }
    }
}
