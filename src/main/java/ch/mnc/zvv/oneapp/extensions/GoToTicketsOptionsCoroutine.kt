package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.openTimetable
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import dialogs.DialogUtils

/** A trip from a lake boat stop back to itself is a cruise: the dialog offers the boat cruises. */
private fun DialogUtils.showDidokDialog(activity: AppCompatActivity, @Suppress("UNUSED_PARAMETER") didok: Int) {
    dialogs.showDialog(activity, R.string.boat_cruise_subtitle, R.string.boat_cruise_title, {
        activity.startActivity(android.content.Intent(activity, ch.mnc.zvv.oneapp.business.tickets.BoatCruiseListActivity::class.java))
    }, android.R.string.cancel)
}

/**
 * This function executes the offer search and trip purchase steps of the timetable
 */
suspend fun goToTicketsOptions(
    origin: Stop?,
    destination: Stop?,
    activity: AppCompatActivity,
    params: NovaOrderParams,
    via: Stop?,
    saleFunnel: SaleFunnel,
    preselectedClass: ProductOptionsClass,
    preselectedDuration: PeriodSegment?,
    trip: TripResponse.Trip?,
    priceLevel: Int?,
    viaGroup: String?,
    selectedTravellers: List<Traveller>,
    kickbackService: Lazy<KickbackRepository>,
    service: Lazy<NovaOffersService>
) {

    // An origin flagged as a lake boat stop whose hafasId equals the destination's shows the didok
    // dialog instead of an offer search.
    if (origin != null && origin.hafasId != null && origin.isZurichLakeBoatStop() && origin.hafasId == destination?.hafasId) {
        DialogUtils.showDidokDialog(activity, origin.didok)
        return
    }


    // Kickback auth goes only into the request map. The order below is built from params without
    // it.
    val kickbackApplied = kickbackService.value.applyAuthToParams(params)
    val paramsMap = kickbackApplied.toMutableMap()

    // fetch the offers; the response also carries the kickback balance
    val novaOfferResult = service.value.fetchNovaOffers(
        if (params.addTravellersToRequest) {
            service.value.addAllTravellerParams(paramsMap)
        } else {
            paramsMap
        }
    )
    // The kickback balance is updated whenever a response arrives, even with no offers, and the
    // existing events are kept.
    novaOfferResult?.let { result ->
        kickbackService.value.kickbackInfo = KickbackInfo(
            result.kickbackBalance,
            kickbackService.value.kickbackInfo?.events.orEmpty()
        )
    }

    // A null response or null offer list ends here without any dialog.
    val offers = novaOfferResult?.offers ?: return
    // if no product is found --> open timetable view
    if (offers.isEmpty() && origin != null && destination != null) {
        openTimetable(
            activity = activity,
            originStop = origin,
            destinationStop = destination,
            viaStop = via,
        )
        return
    }

    // if one or more products are found
    val order = NovaOrder(
        ProductType.TICKET,
        params.toMap().toMutableMap<String, Any?>(),
        saleFunnel,
        origin = origin,
        destination = destination,
        viaList = via?.didok?.toString(),
        preselectedClass = preselectedClass,
        preselectedDuration = preselectedDuration,
        trip = trip
    )

    // A null priceLevel keeps every offer.
    val availableOffers = if (priceLevel != null)
        offers.filter { it.priceLevel == priceLevel } else
            offers

    val offersVia = AppHelpers.groupOffersByRelation(viaGroup, availableOffers)

    // more than one via point --> via selection
    if (offersVia.size > 1) {
        io.sentry.hints.i_2.p(activity, ProductType.TICKET, offersVia, order, null)
        return
    }

    // check if ticket corresponds to a product number related to specific tickets
    availableOffers.forEach {
        // One offer with product number 4092 sends the whole filtered list, grouped by city, away
        // and ends. This is checked only after the via check.
        if (it.productNumber == 4092) {
            io.sentry.config.a_2.K(
                activity,
                AppHelpers.groupOffersByCity(availableOffers)!!,
                order
            )
            return
        }
    }

    // if one or more options, start purchase activity
    (offersVia.firstOrNull()?.offers.takeIf { viaGroup != null } ?: availableOffers)
        .takeIf { it.isNotEmpty() }
        ?.let {
            TicketOptionsActivity.startTicketOptions(
                activity,
                it,
                order,
                priceLevel,
                selectedTravellers
            )
        }
        ?: run {
            DialogUtils.showMessage(activity, activity.getString(R.string.offer_not_found))
        }
}

/**
 * The purchase flow's form of the offer search: no trip and no travellers chosen yet; the step count is the
 * price level, and without a class the second class is preselected.
 */
suspend fun goToTicketsOptions(
    origin: Stop?,
    destination: Stop?,
    activity: AppCompatActivity,
    params: NovaOrderParams,
    via: Stop?,
    saleFunnel: SaleFunnel,
    preselectedClass: ProductOptionsClass?,
    preselectedDuration: PeriodSegment?,
    langKey: String?,
    numberLimitapplied: Int?,
    voucherDidokCode: String?,
    extraScreensToExclude: List<Class<out android.app.Activity>>?,
    kickbackRepository: Lazy<KickbackRepository>,
    novaOffersService: Lazy<NovaOffersService>,
    viaGroup: String? = null,
) = goToTicketsOptions(
    origin, destination, activity, params, via, saleFunnel, preselectedClass ?: ProductOptionsClass.Class2,
    preselectedDuration, trip = null, priceLevel = numberLimitapplied, viaGroup = viaGroup,
    selectedTravellers = emptyList(), kickbackService = kickbackRepository, service = novaOffersService
)
