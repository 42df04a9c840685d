/*
 * Shows the API failure as a dialog on the activity and always returns false.
 */
package ch.mnc.zvv.oneapp.helpers

import app.failure.ApiFailure
import ch.mnc.zvv.oneapp.business.BaseActivity
import dialogs.DialogUtils

private suspend fun BaseActivity.datatransResult(error: ApiFailure): Boolean {
    DialogUtils.showApiFailure(this, error)
    return false
}
