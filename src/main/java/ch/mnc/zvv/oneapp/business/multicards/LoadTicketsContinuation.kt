/*
 * Fetches the tickets of the view model's multicard from the API, passing its transaction access
 * token and secret.
 */
package ch.mnc.zvv.oneapp.business.multicards

import app.network.ApiClient
import ch.mnc.zvv.oneapp.models.Ticket

internal suspend fun MulticardViewModel.loadTickets(): List<Ticket?>? {
    val repo = multicardRepository

    return ApiClient.getApi().listTicketsFromNovaMulticard(multicard.transactionAccessToken, multicard.secret)
}
