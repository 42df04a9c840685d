/*
 * Builds request parameters for offer lookups and loads offers, stops and coupons. The
 * add*TravellerParams methods write numbered traveller keys (traveller0uuid, traveller1uuid, ...)
 * into a caller's map from the traveller repository. fetchNovaOffers copies the given map, adds
 * fixed flags plus two test switches read from preferences, drops null values and hands the rest
 * to NovaOffersFetcher. Every request except fetchStop goes through loadData with null as its
 * second argument, and each returns a nullable result.
 */
package ch.mnc.zvv.oneapp.business.common.services

import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.repository.StopRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import di.inject
import java.util.Date

class NovaOffersService {

    private val repository: TravellerRepository by inject(TravellerRepository::class.java)
    private val stopRepository: StopRepository by inject(StopRepository::class.java)
    /**
     * Only values above zero set timeShift, so the default -1, or 0, adds nothing. A positive
     * value is taken as epoch milliseconds and sent as a yyyy-MM-dd date.
     */
    private val timeShiftDate by LongPreference("test finance date", -1)
    /**
     * When true, every fetchNovaOffers request also carries financeTest=true.
     */
    private val activateFinanceTest by BooleanPreference("test all in archive",false)


    /**
     * Only the main traveller is added, as index 0. Without one, the map comes back unchanged. The
     * same map instance is returned.
     */
    suspend fun addSingleTravellerParams(params: MutableMap<String, Any>) : MutableMap<String, Any> {
        repository.findMainTraveller()?.let {
            addTravellerParams(params, listOf(it))
        }
        return params
    }

    /**
     * The generic M hands callers back their own map type. The refresh runs before the merged list
     * is read, and each merged traveller is added in list order.
     */
    suspend fun <M : MutableMap<String, in Any>> addAllTravellerParams(params: M) : M {
        repository.refreshTravellersIfStale()
        val travellers = repository.getTravellersMerged()
        addTravellerParams(params, travellers)
        return params
    }

    fun addTravellerParams(params: MutableMap<String, in Any>, travellers :List<Traveller>) {
        // The index follows list order, so the second traveller's keys are traveller1uuid,
        // traveller1type and so on. Keys already in the map for that index are overwritten.
        travellers.forEachIndexed { i, traveller ->
            params.put("traveller${i}uuid", traveller.uuid)
            params.put("traveller${i}type", traveller.type.toString())

            // tkid is sent only when the traveller has a technical id.
            traveller.technicalId?.let { params["traveller${i}tkid"]=it }

            if (traveller.type == TravellerType.PERSON) {
                // A PERSON must have a birthdate, because a null one throws here. Other types get
                // only uuid, type and tkid.
                params.put("traveller${i}birthdate", traveller.birthdate!!.formatIsoDate() )
                params.put("traveller${i}hashalffare", traveller.isReduced())
                params.put("traveller${i}receiveOnSwisspassOffer", traveller.receiveOnSwisspassOffer)
            }
        }
    }

    /** The stored stop of the didok, or null. */
    suspend fun fetchStop(didok: Int): Stop? = stopRepository.getStop(didok) as Stop?

    /** The coupon that the backend grants on tickets of the local network, or null when there is none. */
    suspend fun fetchLocalNetworkCoupon(localNetwork: String): Coupon? =
        loadData({ ApiClient.getApi().getCoupons(mapOf("lokalnetz" to localNetwork)) }, null)?.firstOrNull()

    suspend fun fetchNovaOffers(params: Map<String, Any?>): GetNovaOffersResponse? {
        // Copies the map so the flags added below never change the caller's map.
        val params = params.toMutableMap()
        params.put("acceptOnSwisspassOffer",true)
        params.put("ask_for_seat_reservation",true)
        if (timeShiftDate>0) {
            params.put("timeShift",createDateFormat("yyyy-MM-dd").format( Date(timeShiftDate)))
        }
        if (activateFinanceTest) {
            params.put("financeTest",true)
        }
        // Null values are removed after the flags are added, so the fetcher only receives keys
        // that have values.
        val response = loadData<GetNovaOffersResponse>({ NovaOffersFetcher(params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()) }, null)
        return response
    }

    /** The offers for the order's parameters (those without a value left out); null when the request fails. */
    suspend fun getOffers(params: Map<String, Any?>): GetNovaOffersResponse? =
        loadData({ fetchNovaOffers(params.withValues()) }, null)

    /** The renewal offers of the abo that leistung_id names; null when the request fails. */
    suspend fun getRenewalOffers(params: Map<String, Any?>): List<NovaOffer>? =
        loadData({ ApiClient.getApi().getNovaRenewalOffers(params.withValues()) }, null)

    /**
     * Drops entries whose value is null, so {a=1, b=null} becomes {a=1}.
     */
    private fun Map<String, Any?>.withValues(): Map<String, Any> =
        entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
