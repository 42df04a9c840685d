package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.Traveller
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreorderTicketsLambda(
    private val viewModel: OrderPaymentViewModel,
    private val preorderResponse: PreorderResponse
) {
    suspend fun invoke(): Any? {
        // Loads the traveller before asking for tickets, on the main thread that its value needs (the
        // tickets are polled from the IO dispatcher). userId is sent as null when loadResult has no value.
        withContext(Dispatchers.Main) { viewModel.loadTravellerState() }
        return ApiClient.getApi()
            .getTickets(
                preorderResponse.transactionAccessToken,
                (viewModel.loadResult.value as Traveller?)?.userId
            )
    }
}
