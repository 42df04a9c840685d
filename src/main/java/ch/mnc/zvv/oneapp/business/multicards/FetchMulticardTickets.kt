/*
 * Fetches the tickets for the view model's multicard from its repository in one suspend call. The
 * multicard's access token and secret are combined with the persons, stop and zones given at
 * construction.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket

class FetchMulticardTickets(
  private val viewModel: MulticardViewModel,
  private val persons: Map<String, Any?>,
  private val stop: Stop?,
  private val zones: String?
) {
  suspend fun fetch(): List<Ticket?>? {
    return viewModel.multicardRepository.getTicketsFromNovaMulticard(
      accessToken = viewModel.multicard.transactionAccessToken,
      secretId = viewModel.multicard.secret,
      limitTickets = viewModel.ticketRepository.getTicketsByUserId(viewModel.multicard.transactionAccessToken).size,
      persons = persons,
      stopDidok = stop?.didok,
      zones = zones,
      productType = viewModel.pushRegistrationId,
      registeredPhoneNumber = viewModel.loadResult.value?.userId
    )
  }
}
