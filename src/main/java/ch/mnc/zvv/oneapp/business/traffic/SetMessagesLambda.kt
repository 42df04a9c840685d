package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse

internal class SetMessagesLambda(private val viewModel: TrafficOverviewViewModel, private val messages: TripResponse.MessageList) {

    suspend operator fun invoke() {
        // The messages of the subscribed lines, as loadMessages publishes them.
        viewModel.subscriptionsData.value = messages
    }
}
