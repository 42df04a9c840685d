package ch.mnc.zvv.oneapp.business.multicards

import app.network.ApiClient

/**
 * Lists the multicard's tickets using its transaction access token and secret.
 */
internal suspend fun MulticardViewModel.loadTickets(): NovaTicketsResponse {
    val repo = multicardRepository

    return ApiClient.getApi().listTicketsFromNovaMulticard(multicard.transactionAccessToken, multicard.secret)
}
