/*
 * Handles the result of one pass deletion: on success it removes its id from the list it shares
 * with the other deletions, and runs onComplete once that list is empty.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.services.User
import java.io.IOException
import java.util.ArrayList

class PassDeleteCallback(
    val pendingPassIds: ArrayList<String>,
    val passId: String,
    val onComplete: Runnable,
) : User.DeletePassDispatcher {
    override fun onResult(t: Unit) {
        // With duplicate ids, each success removes a single occurrence.
        pendingPassIds.remove(passId)

        if (pendingPassIds.isEmpty()) {
            onComplete.run()
        }
    }

    // Failures keep the pass pending, so the completion callback is not run.
    override fun onNetworkError(e: IOException) {
    }

    override fun onNotFound() {
    }

    override fun onAuthError() {
    }

    override fun onServerError() {
    }

    override fun onUnknownError(e: Exception) {
    }
}
