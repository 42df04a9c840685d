/*
 * Fetches a customer's Leistungen from the backend and caches them in memory per technical id. A
 * cached list is reused for two minutes unless fetching is forced. Each fetch also passes the
 * response's htaPlusBalanceInfos to the balance store. removeAbo hides an abo on the backend for
 * the main traveller and then trims that traveller's cached list, while the remaining methods call
 * the API directly.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Leistung
import java.util.Calendar
import java.util.Date
import app.network.ApiClient

class LeistungRepository(
    private val travellerRepository: TravellerRepository,
    private val halfTaxPlusBalance: HalftaxPlusBalanceStore,
    private val tokenStore: SwissPassSession
) {

    /**
     * Keyed by technical id; each entry holds the last fetched list and its fetch time in epoch
     * milliseconds.
     */
    private val cache = mutableMapOf<String, LeistungsWithLastTime>()

    fun clearCache() = cache.clear()

    /** Drops the cached Leistungen, so the next read fetches them again. */
    fun invalidate() = clearCache()

    suspend fun getLeistungen(
        technicalId: String,
        onlyAbos: Boolean = false,
        forceFetching: Boolean = false
    ): List<Leistung> {
        val cached = cache[technicalId]

        // True only when a cache entry exists and is at most two minutes old. For example, an
        // entry fetched at 10:00 plus two minutes gives 10:02, which is not before 10:01:59, so
        // the cache is reused; at 10:02:01 the list is fetched again.
        val isInMinuteFetchingIntervall = cached?.let { leistungsWithLastTime ->
            val cal = currentCalendar()
            cal.time = Date(leistungsWithLastTime.time)
            cal.add(Calendar.MINUTE, 2)

            !cal.before(currentCalendar())
        } ?: false

        if (!isInMinuteFetchingIntervall || forceFetching) {

            val token = tokenStore.awaitReady()
            val response = ApiClient.getApi().getNovaCustomerLeistungs(technicalId, token, "sbb")

            // The balance store is updated before the cache is written. If the API call throws,
            // the exception propagates and the old cache entry stays in place.
            halfTaxPlusBalance.updateHtas(response.htaPlusBalanceInfos)
            cache[technicalId] = LeistungsWithLastTime(
                response.leistungs,
                currentCalendar().timeInMillis
            )
        }

        // Filtering happens on read, so one cache entry serves calls with and without onlyAbos.
        val leistungs = cache[technicalId]?.leistungs ?: emptyList()

        return leistungs.filter { leistung ->
            onlyAbos.not() || leistung.isAbo
        }
    }

    /**
     * Returns false when there is no main traveller, traveller id or token, or when the API call
     * throws. The cache is only trimmed after a successful call, and only if an entry already
     * exists under the main traveller's id.
     */
    suspend fun removeAbo(leistungId: String): Boolean {
        val traveller = travellerRepository.findMainTraveller() ?: return false
        val travellerId = traveller.technicalId ?: return false
        val token = tokenStore.awaitReady() ?: return false

        return try {
            ApiClient.getApi().addHiddenAbo("sbb", token, travellerId, leistungId)

            val cachedLeistungs = cache[travellerId]
            if (cachedLeistungs != null) {
                cache[travellerId] = cachedLeistungs.copy(
                    leistungs = cachedLeistungs.leistungs.filterNot { it.leistungsId == leistungId }
                )
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Asks the backend whether the abo [leistungsId] of the customer [technicalId] can be exchanged. */
    suspend fun checkExchange(leistungsId: String?, technicalId: String?) =
        ApiClient.getApi().checkExchange(leistungsId, technicalId)

    suspend fun bonusPassFlexGetOverviewPdf(technicalId: String?, leistungsId: String?) =
        ApiClient.getApi().bonusPassFlexGetOverviewPdf(technicalId, leistungsId)
}
