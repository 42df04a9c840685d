/*
 * Adapts a purchased Ticket into a home-screen item, mapping ticket fields onto BaseHomeViewModel
 * properties for display and selection. Construction decides whether the product is an abo and
 * starts an asynchronous lookup of the ticket's traveller. loadData picks one of three results by
 * product type: timetable tickets become TripStops from a reconstructed trip, abo products a
 * NovaOrderRequest, and all others a TicketFareRequest with from, to and via stops. Clicks send
 * invalid tickets to details, third-party SwissPass tickets to the SwissPass view, and the rest to
 * the mobile ticket.
 */
package ch.mnc.zvv.oneapp.business.home

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.dummyStopFromDidok
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.common.MainProductType
import ch.mnc.zvv.oneapp.extensions.safeApiCall
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.launch

class TicketItem constructor(val ticket: Ticket) : BaseHomeViewModel() {
    override val descriptionLines = ticket.descriptionLines
    private val classAndPriceCategory = ticket.classAndPriceCategory
    /**
     * A missing third-party flag counts as false.
     */
    private val isThirdParty = ticket.isThirdParty ?: false
    private val timestamp = ticket.purchaseTime
    private val originId = ticket.didokFrom
    private val destinationId = ticket.didokTo
    /**
     * Filled in by the coroutine launched in init, so it stays null until that lookup finishes or
     * when no traveller matches.
     */
    var traveller: Traveller? = null
    private val isAboProduct: Boolean

    var selectedKey: String? = null

    init {
        // True when productType equals the identifier of one of the three abo types listed.
        isAboProduct = listOf(
            ProductType.ZVV_RELATION_ABO,
            ProductType.ZVV_9UHR_ABO,
            ProductType.ZVV_NORMAL_ABO
        ).map { type ->
            type.identifier
        }.contains(ticket.productType)
        viewModelScope.launch {
            traveller = findTraveller()?.firstOrNull()
        }
    }

    override val searchText: String?
        get() = null

    override val stops: List<DescriptionLine>?
        get() = descriptionLines

    override fun getOriginId(): Int? = originId

    override fun getLineName(): String? = classAndPriceCategory

    override fun getTimestamp(): Long? = timestamp

    override fun getDestinationId(): Int? = destinationId

    /**
     * A null selectedKey never selects, even if the highlighted key is also null.
     */
    override val isOriginSelected: Boolean
        get() = selectedKey != null && selectedKey == highlightedKey.value

    override val isDestinationSelected: Boolean
        get() = isThirdParty

    /**
     * True exactly when ticketInfo is MOBILETICKETCLICKABLE, that is for a non-SwissPass ticket
     * that isInvalid.
     */
    override val isLoading: Boolean
        get() = ticketInfo == TicketInfo.MOBILETICKETCLICKABLE

    override val ticketInfo: TicketInfo
        get() {
            // SwissPass is checked first, so an invalid SwissPass ticket still reports SWISSPASS.
            return when {
                ticket.carrierMedium == Medium.SWISSPASS -> TicketInfo.SWISSPASS
                this.isInvalid() -> TicketInfo.MOBILETICKETCLICKABLE
                else -> TicketInfo.MOBILETICKET
            }
        }

    override suspend fun loadData(): Any? {
        if (ticket.productType == ProductType.TIMETABLE_TICKETS.identifier) {
            // trip stays null when the ticket has no reconstruction context; buildTripStops then
            // returns a HomeEventSpecial.
            val trip: TripResponse.Trip? = ticket.fromTripCtxRecon?.let { tripCtx ->
                safeApiCall({ tripRepository.reconstructTrip(tripCtx, ticket) }, null)
            }
            return buildTripStops(trip)
        } else if (isAboProduct) {
            // Only fields that are present are put in, so a missing value leaves its key out
            // instead of mapping it to null.
            val order0 = mutableMapOf<String, Any?>().apply {
                ticket.productType?.let {
                    put("product_type", it)
                }
                ticket.didokFrom?.let {
                    put("didok_from", it)
                }
                ticket.didokTo?.let {
                    put("didok_to", it)
                }
                ticket.zones?.let {
                    put("zones", it)
                }
            }
            val order = NovaOrder(
                mainProductType = MainProductType.ABO,
                requestParams = order0,
                saleFunnel = SaleFunnel.LastPurchase,
                origin = fetchStop(true),
                destination = fetchStop(false),
            )
            return NovaOrderRequest(
                order = order,
                travellers = findTraveller(),
            )
        } else {
            // Takes the first comma-separated entry that is non-empty and all digits; for
            // "x,123,456" the via stop is resolved from 123.
            val viaOrNull = ticket.viaList?.let { viaList ->
                viaList.split(",").firstOrNull { item ->
                    item.isNotEmpty() && TextUtils.isDigitsOnly(item)
                }
            }?.let { item ->
                resolveViaStop(Integer.parseInt(item))
            }
            return TicketFareRequest(
                ticket = ticket,
                stopFrom = fetchStop(true),
                stopTo = fetchStop(false),
                stopVia = viaOrNull,
                durationFrom = ticket.durationValue?.let { value ->
                    PeriodSegment.build(value.toInt(), ticket.durationUnit!!)
                },
                travellers = findTraveller()
            )
        }
    }

    private fun buildTripStops(trip: TripResponse.Trip?): Any {
        if (trip == null) {
            return HomeEventSpecial()
        }
        // A missing or non-numeric didok becomes 0.
        val stopFrom = trip.origin.toSimpleStop().copy(didok = trip.origin.didok?.toIntOrNull() ?: 0)
        val stopTo = trip.destination.toSimpleStop().copy(didok = trip.destination.didok?.toIntOrNull() ?: 0)
        // the last entry of the via list is the via stop's didok
        val viaDidok = ticket.viaList?.let { via ->
            via.split(",").lastOrNull()
        }?.toIntOrNull()
        // The via stop is the first stop across all legs whose didok equals the via number; if
        // none matches, stopVia is null.
        val stopVia = viaDidok?.let { didok ->
            trip.legs
                .map { it.stops }
                .flatMap { it.orEmpty() }
                .firstOrNull { it.didok?.toInt() == didok }
        }?.toSimpleStop()?.copy(
            didok = viaDidok
        )
        return TripStops(stopFrom, stopTo, stopVia)
    }

    suspend fun resolveViaStop(stopViaDidok: Int): Stop {
        // When the repository returns no Stop, a dummy stop labelled "via" with the same didok is
        // used.
        return stopRepository.getStop(stopViaDidok) as Stop? ?: dummyStopFromDidok("via", stopViaDidok)
    }

    suspend fun findTraveller(): List<Traveller>? {
        // Returns a one-element list with the first merged traveller equal to ticket.person, or
        // null rather than an empty list.
        return travellerRepository.getTravellersMerged().firstOrNull {
            ticket.person == it
        }?.let { listOf(it) }
    }

    override fun getClickAction(): HomeItemAction {
        // Invalidity is checked first, so an invalid ticket opens details even when it is a
        // third-party SwissPass ticket.
        if (isInvalid()) {
            return TicketDetailAction(ticket)
        }
        if (ticket.carrierMedium == Medium.SWISSPASS && isThirdParty) {
            return SwissPassTicketAction(ticket, traveller)
        }
        return MobileTicketAction(ticket.uuid, 2)
    }

    override fun getMobileTicketCopy(): HomeItemAction {
        return TicketUuidRequest(ticket.uuid)
    }

    /**
     * Both states are rebuilt on every access from the current click and copy actions.
     */
    override val originState: HomeEvent
        get() = getClickAction()

    override val destinationState: HomeEvent
        get() = getMobileTicketCopy()
}
