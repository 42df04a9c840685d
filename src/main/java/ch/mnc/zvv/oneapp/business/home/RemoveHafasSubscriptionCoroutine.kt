/*
 * Asks the API to remove one hafas subscription under the view model's pushId, sending it as
 * subscriptionid1; without a pushId nothing is sent, and errors are caught.
 */
package ch.mnc.zvv.oneapp.business.home

import app.network.ApiClient
import app.util3.AppUtils2

/**
 * Remove a subscription from hafas
 */
suspend fun HomeViewModel.removeHafasSubscription(hafasSubscriptionId: String) {
    val pid = pushId ?: return

    try {
        ApiClient.getApi().removeHafasSubscription(pid, mapOf("subscriptionid1" to hafasSubscriptionId))
    } catch (e: Exception) {
        ApiClient.mapToErrorResult(e)?.let {
            AppUtils2.getErrorMessage(it)
        }
    }
}
