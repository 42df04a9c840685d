package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R

/**
 * Hides the progress UI and shows the server-failure message.
 */
suspend fun OrderBaseActivity.ServerFailureCoroutine() {
    // Progress is hidden first so the failure message never appears alongside the progress UI.
    dismissProgress()
    AppHelpers.showSnackbarRes(R.string.server_failure)
}
