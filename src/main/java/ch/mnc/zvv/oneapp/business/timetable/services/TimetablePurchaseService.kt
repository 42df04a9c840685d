/*
 * Prepares a ticket purchase for a selected trip. createPurchase rejects past trips, trips without
 * a uuid and anonymous users, then builds the request params, fetches offers and stores the result
 * as pendingPurchase. takePendingPurchase hands that result to one caller and clears it, so
 * createPurchase must run first and a second take returns null. createPurchase also refreshes the
 * monthly kickback balance held by the kickback repository from the offers response.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.common.MainProductType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.models.UserNotLoggedInException
import ch.mnc.zvv.oneapp.repository.TravellerRepository

import org.koin.java.KoinJavaComponent

import timber.log.Timber

class TimetablePurchaseService {

    private val orderService by KoinJavaComponent.inject<NovaOffersService>(NovaOffersService::class.java)

    private val ticketRepository by KoinJavaComponent.inject<TravellerRepository>(TravellerRepository::class.java)
    /**
     * Set only by createPurchase and cleared only by takePendingPurchase, so a new createPurchase
     * replaces any purchase that was not yet taken.
     */
    var pendingPurchase: CurrentPurchase? = null
        private set

    /**
     * if there is a pending purchase, returns a copy and clears this.pendingPurchase (moves the pending purchase out into the ref)
     */
    fun takePendingPurchase(): CurrentPurchase? {
        // The data class copy is shallow, so the caller shares the same offers response and order
        // objects.
        val ref = pendingPurchase?.copy()
        this.pendingPurchase = null
        return ref
    }

    @Throws(TimetableException::class, UserNotLoggedInException::class)
    suspend fun createPurchase(
        departureStopId: Stop,
        arrivalStopId: Stop,
        trip: TripResponse.Trip,
        saleFunnel: SaleFunnel,
        forceFirstClass: Boolean,
        viaList: String?,
        searchForArrival: Boolean,
    ) {
        val kickbackRepository by KoinJavaComponent.inject<KickbackRepository>(KickbackRepository::class.java)

        val timeComparable = trip.firstNonWalkLeg.origin.rtOrDateTime?.toLong()
        // Trips that departed more than three minutes ago are refused: with now at 10:00:00, a
        // departure at 09:56:59 throws and one at 09:57:00 passes. A null time skips the check.
        if (timeComparable != null && timeComparable < currentCalendar().timeInMillis - (3 * 60 * 1000)) {
            val errorMessage = UiHelpers
                .requireAppContext()
                .getString(R.string.timetable_past_trip_is_not_purchasable)
            throw Exception(errorMessage)
        }

        val tripUuid = trip.uuid
        if (tripUuid == null) {
            Timber.e("internal error, trip has no uuid! " + trip)
            throw Exception("Internal error, please select your trip again.")
        }
        // Anonymous users are refused before any network request is made.
        val userMode = ticketRepository.getUserMode()
        if (userMode == UserMode.ANONYMOUS) {
            throw UserNotLoggedInException()
        }
        // prepare to fetch offers
        val purchaseSourceData = mutableMapOf<String, Any>()
        purchaseSourceData["product_type"] = ProductType.TIMETABLE_TICKETS.identifier
        purchaseSourceData["trip_uuid"] = tripUuid
        if (viaList != null) {
            purchaseSourceData["via_list"] = viaList
        }
        val params = orderService.addSingleTravellerParams(purchaseSourceData)
        // apply user to map
        val authParams = kickbackRepository.applyAuthToMap(LinkedHashMap(params))
        val offersResponse = orderService.fetchNovaOffers(authParams)
        // On a null response nothing is stored, so an earlier pending purchase that was not taken
        // stays.
        if (offersResponse == null) {
            throw TimetableException()
        }
        val pendingPurchase = CurrentPurchase(
            offersResponse,
            NovaOrder(
                MainProductType.TICKET,
                LinkedHashMap<String, Any?>(authParams),
                saleFunnel,
                origin = departureStopId,
                destination = arrivalStopId,
                viaList = viaList,
                trip = trip
            ),
            forceFirstClass,
            viaList,
            searchForArrival,
        )
        this.pendingPurchase = pendingPurchase
        // Only the monthly balance is replaced, while earlier events are kept. An empty list is
        // used when no kickback info exists yet.
        kickbackRepository.kickbackInfo = KickbackInfo(
            currentMonthBalance = offersResponse.kickbackBalance,
            events = kickbackRepository.kickbackInfo?.events.orEmpty()
        )
    }

}
