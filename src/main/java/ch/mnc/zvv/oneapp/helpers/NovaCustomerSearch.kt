/*
 * Searches for the NOVA customer matching the SwissPass user and stores the result in customer. It
 * resumes the continuation with true only if the SwissPass login wait returns true. On any
 * exception it reports an app error and shows the mapped failure on the main thread.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.sbb.swisspass.UserInfo
import dialogs.hideProgressDialog
import dialogs.showApiFailure
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiClient
import kotlin.coroutines.resume

suspend fun SwissPassLoginHelper.searchNovaCustomer(userInfo: UserInfo, block: CancellableContinuation<Boolean>) {
    try {
        // If ckmNumber is null, the !! throws here, and the catch block handles it the same way as
        // a failed API call.
        customer = ApiClient.getApi().searchNovaCustomer(
            userInfo.ckmNumber!!,
            userInfo.zipcode,
            userInfo.tkid
        )

        if (awaitSwissPassLogin() == true) {
            block.resume(true)
        }
    } catch (e: Exception) {
        onAppError()
        // Hiding the dialog and showing the failure touch the UI, so they switch to the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            activity.progressDialog.hideProgressDialog()
            ApiClient.mapToErrorResult(e)?.let { activity.showApiFailure(it) }
        }
    }
}
