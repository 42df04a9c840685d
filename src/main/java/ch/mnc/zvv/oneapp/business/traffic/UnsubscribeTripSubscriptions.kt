/*
 * Removes several push subscriptions of one user in a single API call and records success in a
 * shared flag. A failure shows the error dialog instead.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import app.network.ApiClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class UnsubscribeTripSubscriptions(
    private val fragment: TrafficTransportLinesSubscriptionFragment,
    private val subscriptionsToUnsubscribe: List<String>,
    private val subscriptionId: String,
    private val success: Ref.BooleanRef
) {
    suspend fun run() {
        fragment.viewModel.loading.set(true)

        // Keys are numbered from 1 by position: ["a", "b"] becomes subscriptionid1=a,
        // subscriptionid2=b.
        val deleteVariables = subscriptionsToUnsubscribe
            .mapIndexed { index, value -> "subscriptionid${index + 1}" to value }
            .toMap()

        try {
            ApiClient.getApi().removeHafasSubscription(
                userId = subscriptionId,
                subscriptionIds = deleteVariables,
            )
            // Reached only when the call returns without throwing; otherwise the flag keeps its
            // earlier value.
            success.element = true
        }
        catch (exc: Exception) {
            withContext(getDefaultContext()) {
                SubscriptionErrorPresenter(fragment, exc).show()
            }
        }
    }
}
