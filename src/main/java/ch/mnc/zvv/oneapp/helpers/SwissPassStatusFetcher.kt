/*
 * Fetches the SwissPass mobile account status, passes it to logError, then hands it to the UI
 * thread.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.j_2

private suspend fun SwissPassLoginHelper.fetchSwissPassStatus(block: j_2) {
    val spmResults = swissPassMobileClient.value.requestSwissPassMobileAccountStatus()

    getSpmHelper().logError(spmResults)
    activity.runOnUiThread(getHandleLoginResultLambda(block, spmResults))
}
