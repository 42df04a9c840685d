/*
 * Removes the abo through the fragment's repository, closes the progress indicator either way,
 * then dismisses the sheet and finishes its activity on success or shows the nw_error_message
 * alert.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

suspend fun AboSubmenuSheetFragment.checkLeistung(leistungId: String, baseActivity: BaseActivity) {
    val removed = repository.value.removeAbo(leistungId)
    baseActivity.dismissProgress()
    if (removed) {
        this.dismiss()
        this.requireActivity().finish()
    } else {
        DialogUtils.showAlert(baseActivity, R.string.nw_error_message)
    }
}
