/*
 * Gathers recent tickets and services by concatenating three sources: ticket-repository tickets
 * without seats, multicard services for the traveller, and the main traveller's cached services
 * after a relevance filter. The repositories are resolved lazily on first use.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.ServiceType
import di.lazyInject
import java.util.Calendar

class RecentLeistungenLoader {
    private val travellerRepositoryProvider = lazyInject<TravellerRepository>()
    val leistungRepositoryProvider = lazyInject<LocalTicketRepository>()
    val ticketDatabaseProvider = lazyInject<MulticardRepository>()
    internal val cacheRepositoryProvider = lazyInject<LeistungRepository>()

    /**
     * Six months before this loader was created, fixed at construction.
     */
    val cutoffMillis = currentCalendar().apply { add(Calendar.MONTH, -6) }.timeInMillis

    /**
     * Keeps source order and does not remove duplicates across the three lists.
     */
    suspend fun loadRecentLeistungen(minValidUntil: Long): List<Any> =
            // Tickets from the ticket repository
        leistungRepositoryProvider.value.getTicketsExcludingSeats(minValidUntil) +
            // Leistungen stored in the database
            ticketDatabaseProvider.value.multicardDao.getLeistungenForTraveller(minValidUntil) +
            // Relevant leistungen of the main traveller
            filterRelevantLeistungen(minValidUntil)

    suspend fun filterRelevantLeistungen(minValidUntil: Long): List<Leistung> {
        val mainTraveller = travellerRepositoryProvider.value.findMainTraveller()
        // No main traveller or no technical id yields an empty list without a lookup.
        val technicalId = mainTraveller?.technicalId ?: return emptyList()

        val leistungen = loadData(
            { cacheRepositoryProvider.value.getLeistungen(technicalId) },
            null
        )

        return (leistungen ?: return emptyList())
            .filter {
                when (it.type) {
                    // A multicard counts only when it is not third-party and is currently valid,
                    // regardless of its sell date.
                    ServiceType.MULTICARD ->
                        !it.isThirdParty && it.validity == Leistung.Validity.Current
                    else ->
                        // other services only count when sold since the given time and refundable as known abo
                        it.sellDateDatetime?.let { it >= minValidUntil }
                            ?: false && it.eSavRefundable && it.isKnownAbo
                }
            }
    }
}
