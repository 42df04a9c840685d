/*
 * Passes the validity start and similarity flag straight to the view model's offer refresh.
 */
package ch.mnc.zvv.oneapp.business.tickets

suspend fun TicketOptionsActivity.loadOffers(
    newValidFrom: Long?,
    checkNewOffersSimilarity: Boolean,
) = viewModel.refreshOffers(newValidFrom, checkNewOffersSimilarity)
