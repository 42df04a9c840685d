/*
 * Returns the Leistungen that the repository loads for the given id.
 */
package ch.mnc.zvv.oneapp.business.abos

suspend fun AboOverviewViewModel.fetchTicket(tId: String) =
    leistungRepository.getLeistungen(tId)
