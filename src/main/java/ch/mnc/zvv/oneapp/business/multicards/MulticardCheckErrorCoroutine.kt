/*
 * Logs a failed multicard status check through Timber and always reports false to the caller.
 */
package ch.mnc.zvv.oneapp.business.multicards

import app.failure.ApiFailure
import timber.log.Timber

class MulticardCheckErrorCoroutine {
    fun run(error: ApiFailure): Boolean {
        Timber.e("Error during check of the multicard status: " + error)
        return false
    }
}
