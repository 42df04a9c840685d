package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.Traveller
import app.network.ApiClient

class PreorderTicketsLambda(
    private val viewModel: OrderPaymentViewModel,
    private val preorderResponse: PreorderResponse
) {
    suspend fun invoke(): Any? {
        // Loads the traveller before asking for tickets. userId is sent as null when loadResult has no
        // value.
        viewModel.loadTravellerState()
        return ApiClient.getApi()
            .getTickets(
                preorderResponse.transactionAccessToken,
                (viewModel.loadResult.value as Traveller?)?.userId
            )
    }
}
