/*
 * Builds the abo drawer's product list and emits it to the view model's state. Each of the
 * traveller's Leistungen becomes a DrawerProductTicket when a local ticket matches its id, and a
 * DrawerProductLeistung otherwise. Both kinds carry whether the Leistung overlaps another abo.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository

internal class AboDrawerProductsLoader(
    private val viewModel: AboViewModel, private val localTicketRepository: Lazy<LocalTicketRepository>,
    private val leistungsRepository: Lazy<LeistungRepository>
) {
    suspend fun load() {
        val localTickets = localTicketRepository.value.getTicketsExcludingSeats(0L)

        val person = viewModel.traveller
        // A ticket is kept only if its person equals the traveller, it has a leistungId and it has
        // no eticketId. Tickets without a person are dropped.
        val filteredTickets = localTickets.filter { ticket ->
            ticket.person?.let {
                it == person && ticket.leistungId != null && ticket.eticketId == null
            } ?: false
        }

        val technicalUserId = viewModel.traveller.technicalId
        val leistungen: List<Leistung> = technicalUserId?.let {
            // A null technicalId or a failing fetch gives an empty list, so an empty product list
            // is emitted.
            try {
                leistungsRepository.value.getLeistungen(it)
            } catch (e: Exception) {
                null
            }
        }.orEmpty()

        val aboDrawerProducts = leistungen.map { leistung ->
            filteredTickets.firstOrNull { it.leistungId == leistung.leistungsId }?.let {
                DrawerProductTicket(
                    it,
                    AboViewModel.hasOverlappingAbo(leistung, leistungen)
                )
            }
                ?: DrawerProductLeistung(
                    leistung, AboViewModel.hasOverlappingAbo(leistung, leistungen)
                )
        }

        viewModel.state.emit(aboDrawerProducts)
    }
}
