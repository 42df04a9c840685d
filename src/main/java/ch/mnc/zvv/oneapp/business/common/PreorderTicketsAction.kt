package ch.mnc.zvv.oneapp.business.common

import app.network.ApiClient

internal class PreorderTicketsAction(
    private val viewModel: OrderPaymentViewModel,
    private val finalParams: Map<String, Any?>,
) {
    /**
     * Reads the amount to pay when run executes, not when the action is constructed.
     */
    suspend fun run() = ApiClient.getApi().preorderTickets(viewModel.remainingAmount(), finalParams)
}
