/*
 * Publishes the given subscriptions and messages to the overview view model, setting the lines
 * data first and the messages data second.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.TripResponse

internal class UpdateSubscriptionsLambda(
    private val viewModel: TrafficOverviewViewModel,
    private val subs: List<HafasSubscriptionResponse.HafasSubscription>,
    private val messages: TripResponse.MessageList

) {

    suspend operator fun invoke() {
        viewModel.linesData.value = subs
        viewModel.messagesData.value = messages
    }
}
