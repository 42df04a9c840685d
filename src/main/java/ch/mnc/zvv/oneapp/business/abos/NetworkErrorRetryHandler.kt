/*
 * Handles a failed PDF download by showing a network error dialog. Its retry button calls the
 * fragment's downloadPdf again with leistungsId.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.failure.ApiFailure
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

class NetworkErrorRetryHandler(
    private val activity: BaseActivity,
    private val fragment: AboSubmenuSheetFragment,
    private val leistungId: String,
    private val leistungsId: String
) : (ApiFailure) -> Boolean {

    override fun invoke(error: ApiFailure): Boolean {
        DialogUtils.showConfirmDialog(
            activity,
            R.string.nw_error_message,
            R.string.gettickets_network_error_retry_button,
            { fragment.downloadPdf(leistungsId) },
            R.string.cancel_button,
        )
        // Returns true for every failure, once the dialog has been shown.
        return true
    }
}
