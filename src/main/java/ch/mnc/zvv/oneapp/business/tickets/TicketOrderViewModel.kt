/*
 * Backs the ticket order summary: from the chosen traveller offers and the order it builds the
 * trip header, the offer rows, the validity notice, the buy button state and the terms link, all
 * as LiveData. The constructor sets everything up in a fixed order and ends with a first
 * refreshState. Later changes come through onEvent, refresh or the terms setter, or through
 * searchTrips, which picks a new trip, refetches offers via fetchNovaOffers, swaps
 * travellerOffersData and refreshes again. The order object is shared with the base class and is
 * changed in place: its trip, its request parameters and its selected offers.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import android.text.Spannable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsLoader
import ch.mnc.zvv.oneapp.business.timetable.TransferTimeSliderValue
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.TripResponse
import app.ui.support.UiHelpers
import injection.AppComposables
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * View model for ordering tickets
 *
 * @param application app context
 * @param travellerOffers list of selected travel offers
 * @param novaOrder the order object
 *
 */
class TicketOrderViewModel(
    application: Application?,
    travellerOffers: List<TravellerOffer>,
    novaOrder: NovaOrder
) : OrderPaymentViewModel(application!!, novaOrder) {
    private val productType: ProductType = ProductType.TICKET
    /**
     * Resolved on the first read of value, which happens in fetchNovaOffers.
     */
    private val novaService: kotlin.Lazy<NovaOffersService> =
        AppComposables.lazyInject(NovaOffersService::class.java)
    val tripData: MutableLiveData<TripResponse.Trip?>
    private val tripDescription: MutableLiveData<Spannable?>
    private val tripDescriptionAccessibility: MutableLiveData<String?>
    private val headerTripOriginTime: MutableLiveData<String?>

    // accepted terms
    private val acceptedTermsPref: BooleanPreference = BooleanPreference("accepted terms tickets", false)
    /**
     * Reads and writes are delegated to acceptedTermsPref, stored under its key with false as the
     * default.
     */
    private var acceptedTerms: kotlin.Boolean by acceptedTermsPref
    private val isBusy: MutableLiveData<kotlin.Boolean?> = MutableLiveData(false)
    /**
     * Seeded from acceptedTerms in init; refreshState copies it into buyButtonEnabled.
     */
    val acceptedTermsData: MutableLiveData<kotlin.Boolean>

    // ready to buy state
    private val validityText: MutableLiveData<String?> = MutableLiveData()
    private val buyButtonText: MutableLiveData<String?> = MutableLiveData()
    /**
     * Starts false, and only refreshState changes it.
     */
    val buyButtonEnabled: MutableLiveData<kotlin.Boolean?> = MutableLiveData(false)

    // purchases
    private val isFirstPurchasePref: BooleanPreference = BooleanPreference("is first purchase", true)
    /**
     * Delegated to isFirstPurchasePref, which reads true until something writes false.
     */
    var isFirstPurchase: kotlin.Boolean by isFirstPurchasePref
    override val errorMessage: MutableLiveData<String?> = MutableLiveData()
    // Set by ImmediateValidityContinuation: the offer starts later than the immediate-validity tolerance.
    val isValidFromInFuture: MutableLiveData<kotlin.Boolean> = MutableLiveData(false)

    // trigger for re-evaluating the buy state
    private val refreshTrigger: MutableLiveData<kotlin.Unit?> = MutableLiveData()

    // enable buy button
    @get:JvmName("canBuyLive") val canBuy: CombinedLiveData<*>

    // actions
    private val uiEvents: Flow<kotlin.Any?> = emptyFlow()

    // seat reservations
    private val seatReservationOffers: kotlin.collections.List<TravellerOffer>
    /**
     * The seat reservation values are set once in init from the offers whose isSeatReservation
     * holds; the count is the size of that list.
     */
    private val hasSeatReservations: MutableLiveData<kotlin.Boolean?>
    private val seatReservationCount: kotlin.Int
    /**
     * One row per regular offer, bikes and dogs included; auto-extension extra tickets get no row
     * of their own.
     */
    private val offerItems: kotlin.collections.List<TravellerOfferViewModel>
    /**
     * Person rows without seat reservations come first, then at most one bike row and one dog row,
     * each carrying the count of its kind.
     */
    val sortedItems: kotlin.collections.List<TravellerOfferViewModel?>
    /**
     * The first offer under TicketComparators(2) among those that start later today, or null when
     * none does.
     */
    val nextOffer: NovaOffer?

    // The bonus balance: whether the bonus programme is on for the user, whether the balance is
    // already applied to this order, and (isKickbackAvailable) whether there is a balance to use.
    val kickbackEnabled = MutableLiveData(kickbackRepository().isPrmuEnabled())
    val isKickbackApplied = MutableLiveData(false)
    /**
     * A missing kickback info or balance counts as 0, so only a positive currentMonthBalance gives
     * true.
     */
    fun isKickbackAvailable(): Boolean = (kickbackRepository().kickbackInfo?.currentMonthBalance ?: 0) > 0

    init {
        // Requires novaOrder.trip to be non-null. The description and header values below are
        // copied from this trip once, and searchTrips updates them together.
        this.tripData = MutableLiveData<TripResponse.Trip?>(novaOrder.trip!!)
        this.tripDescription =
            MutableLiveData<Spannable?>(tripData.getValue()?.tripDescription)
        this.tripDescriptionAccessibility =
            MutableLiveData<String?>(tripData.getValue()?.tripDescriptionAccessibility)
        this.headerTripOriginTime =
            MutableLiveData<String?>(tripData.getValue()?.headerTripOriginTime)
        this.acceptedTermsData = MutableLiveData<kotlin.Boolean>(this.acceptedTerms)
        // canBuy recomputes when refreshTrigger, paymentSelection or travellerOffersData changes;
        // onEvent sets refreshTrigger to force this.
        this.canBuy = CombinedLiveData(
            arrayOf<MutableLiveData<*>>(refreshTrigger, this.paymentSelection, this.travellerOffersData),
            TimetableActionHandler(
                9,
                this,
                travellerOffers
            )
        )
        // seat reservations
        this.seatReservationOffers =
            travellerOffers.filter { offer: TravellerOffer -> offer.offer.isSeatReservation }
        this.hasSeatReservations =
            MutableLiveData<kotlin.Boolean?>(!seatReservationOffers.isEmpty())
        this.seatReservationCount = seatReservationOffers.size
        // observe requester value
        viewModelScope.launch { observeRequester() }
        // update offers
        this.travellerOffersData.setValue(travellerOffers)
        // find the next offer that becomes valid later today
        val nextOffer: NovaOffer? =
            (this.travellerOffersData.getValue() ?: listOf<TravellerOffer>()).asSequence()
                .filter { offer: TravellerOffer ->
                    val validFromTime = offer.offer.validFromTime
                    // Keeps only offers whose start falls on today's date and is still ahead.
                    // Example: at 13:00 an offer valid from 14:30 today passes, one valid from
                    // 12:00 today is already valid and fails, and one from 06:00 tomorrow fails on
                    // the date.
                    validFromTime != null && technicalDateFormat()
                        .format(validFromTime) == formatTechnicalDate(
                        currentCalendar().getTimeInMillis()
                    ) && validFromTime > currentCalendar().getTimeInMillis()
                }
                .sortedWith(TicketComparators(2))
                .map<TravellerOffer, NovaOffer> { offer: TravellerOffer -> offer.offer }
                .firstOrNull()
        this.nextOffer = nextOffer
        if (nextOffer != null) {
            // Runs in viewModelScope, so it is cancelled with the view model.
            this.viewModelScope.launch(block = ImmediateValidityContinuation(this, nextOffer, null))
        }
        getPreselectedClassData().setValue(novaOrder.preselectedClass)
        // create items
        val autoExtensionOffers: List<TravellerOffer> =
            travellerOffers.filter { offer: TravellerOffer -> offer.offer.autoExtensionExtraTicket }
        // Each regular offer is paired below with the first extra ticket whose travellerUuids list
        // equals its own, or with null.
        val regularOffers: List<TravellerOffer> = travellerOffers.filter { offer: TravellerOffer ->
            !offer.offer.autoExtensionExtraTicket
        }
        val items = java.util.ArrayList<TravellerOfferViewModel>(regularOffers.size)
        for (travellerOffer in regularOffers) {
            items.add(
                TravellerOfferViewModel(
                    this.getApplication(),
                    travellerOffer.traveller,
                    travellerOffer.offer,
                    autoExtensionOffers
                        .firstOrNull { offer: TravellerOffer ->
                            offer.offer.autoExtensionExtraTicket
                                    && offer.offer.travellerUuids == travellerOffer.offer.travellerUuids
                        }?.offer
                )
            )
        }
        this.offerItems = items
        val bikes = this.offerItems.filter { offer: TravellerOfferViewModel ->
            offer.traveller.isBike
        }
        val bikeOffers: List<TravellerOfferViewModel>
        val bikeItem: TravellerOfferViewModel? = bikes.firstOrNull()
        if (bikeItem != null) {
            // Example: three bike rows collapse into the first, which gets count 3; the other two
            // stay in offerItems but not in sortedItems.
            bikeItem.count = bikes.size
            bikeOffers = listOf(bikeItem)
        } else {
            bikeOffers = listOf()
        }
        val dogs = this.offerItems.filter { offer: TravellerOfferViewModel ->
            offer.traveller.isDog
        }
        val dogOffers: List<TravellerOfferViewModel>
        val dogItem: TravellerOfferViewModel? = dogs.firstOrNull()
        if (dogItem != null) {
            dogItem.count = dogs.size
            dogOffers = listOf(dogItem)
        } else {
            dogOffers = listOf()
        }
        val bikeDogOffers = bikeOffers + dogOffers
        // Seat reservations are excluded only here. Rows that are neither person, bike nor dog
        // appear nowhere in sortedItems.
        val personOffers: List<TravellerOfferViewModel> = offerItems.filter { offer: TravellerOfferViewModel ->
            offer.traveller.isPerson && !offer.offer.isSeatReservation
        }
        this.sortedItems = personOffers + bikeDogOffers
        // The order gets the full list, extra tickets and seat reservations included.
        novaOrder.selectedTravellerOffers = travellerOffers
        // evaluate ready to buy state
        this.refreshState()
    }

    /** Each event of the order re-evaluates the buy state. */
    fun onEvent(event: kotlin.Any?) {
        // Each call sets a new Unit, so canBuy, which watches refreshTrigger, recomputes; the
        // event itself is not read.
        refreshTrigger.value = kotlin.Unit
    }

    override fun getEventFlow(): Flow<kotlin.Any?> {
        // emptyFlow emits nothing and completes at once.
        return this.uiEvents
    }

    override fun getProductType(): ProductType {
        return this.productType
    }

    override fun getTotalPrice(): kotlin.Int? {
        // Sums the prices of the current offers; a null or empty list gives 0, never null.
        // Example: prices 420 and 210 give 630.
        return (travellerOffersData.getValue() ?: listOf<TravellerOffer>())
            .sumOf { offer: TravellerOffer -> offer.offer.price }
    }

    override fun getTotalDiscount(): kotlin.Int? {
        // Null only when there is no coupon list; an empty list gives 0. Each coupon's discount is
        // computed against the full current offer list and the discounts are added, so coupons
        // worth 100 and 50 give 150.
        val coupons = this.getCouponsData().getValue() ?: return null
        var sum = 0
        for (coupon in coupons) {
            sum += coupon.getDiscount((travellerOffersData.getValue() ?: listOf<TravellerOffer>())
                .map<TravellerOffer, NovaOffer> { offer: TravellerOffer -> offer.offer })
        }
        return sum
    }

    override fun getCanBuy(): CombinedLiveData<*> {
        return this.canBuy
    }

    /** Recomputes the totals, the validity text and the buy button. */
    fun refresh() = refreshState()

    /** The accepted-terms choice: stored, and the buy button follows it on the next refresh. */
    var optionEnabled: Boolean
        get() = acceptedTermsData.value == true
        set(value) {
            acceptedTerms = value
            acceptedTermsData.value = value
        }

    /**
     * Runs at the end of init, after fetchNovaOffers swaps offers, and through refresh. It sets
     * the kickback use, the totals, the validity text and the buy button, in that order. The label
     * counts offers priced above 0 or with seats available: exactly one picks the one-ticket
     * string, and any other count, 0 included, picks the multiple-tickets string.
     */
    override fun refreshState() {
        // The order total is passed as the kickback amount only while canBuy holds true; otherwise
        // 0 is passed.
        kickbackRepository().updateKickbackUse(
            if (this.canBuy.getValue() == true) (travellerOffersData.getValue() ?: listOf<TravellerOffer>())
                .sumOf { offer: TravellerOffer -> offer.offer.price }
            else 0)
        // validityText is set only when nextOffer exists and is never cleared here. The start is
        // shown as HH:mm, so an offer valid from 14:30 fills the notice with 14:30.
        this.updateTotals()
        // immediate validity text
        if (this.nextOffer != null) validityText.setValue(
            UiHelpers.requireAppContext().getString(
                R.string.timetable_summary_immediate_validity_valid_from,
                this.nextOffer.validFromTime?.let { createDateFormat("HH:mm").format(it) }
            )
        )
        // buy button states
        val tickets =
            if (travellerOffersData.getValue() != null) travellerOffersData.getValue()!!
                .count { offer: TravellerOffer -> offer.offer.price > 0 || offer.offer.hasSeatsAvailable } else 0
        // one ticket to buy
        if (tickets == 1) this.buyButtonText.setValue(
            UiHelpers.requireAppContext().getString(
                R.string.tickets_order_option_one_ticket_buy_button,
                formatCoordinate(31, this.totalTravellerCount)
            )
        ) // multiple tickets to buy
        else buyButtonText.setValue(
            UiHelpers.requireAppContext().getString(
                R.string.tickets_order_option_multiple_tickets_buy_button,
                tickets,
                formatCoordinate(31, this.totalTravellerCount)
            )
        )
        // In this method the enabled state follows the accepted terms alone; canBuy only affects
        // the kickback amount above.
        this.buyButtonEnabled.setValue(this.acceptedTermsData.getValue())
    }

    /**
     * Searches again from the current trip's origin to its destination, starting now. It uses the
     * stored timetable options and the requester's birthdate and half-fare status. On a usable
     * trip it replaces the trip, refetches offers, and calls refreshAction only when that refetch
     * succeeds. The origin and destination ids must be non-null.
     */
    suspend fun searchTrips(
        searchTerm: String?,
        isDepartureTime: kotlin.Boolean,
        refreshAction: TicketSummaryRefreshAction
    ) {
        val transportType: Set<TransportMeans>
        val maximumTransfers: Int?
        val maximumWalkingDuration: Int?
        val options = TimetableOptionsLoader.loadTimetableOptions()
        // find the trip
        val repo = tripRepository
        val birthdate = loadResult.value?.birthdate
        val halfFare = loadResult.value?.hasHalfFare
        val fromId = tripData.getValue()!!.origin.id!!
        val toId = tripData.getValue()!!.destination.id!!
        // Only the first comma-separated part of the search term is used as via, so "A, B" gives
        // "A"; null or blank text means no via.
        val via =
            (if (searchTerm == null || searchTerm.isBlank()) null else searchTerm.split(",").firstOrNull())
        val date = currentCalendar().getTimeInMillis()
        val withBaim: kotlin.Boolean = options.optionsBaim
        val withWheelchair: kotlin.Boolean = options.optionsMobilityWithout
        val withAssistance: kotlin.Boolean = options.optionsMobilityWith
        val direct: kotlin.Boolean = options.optionsNoChange
        val cheapest: kotlin.Boolean = options.optionsCheapest
        transportType = options.transportMeansOptions.transportMeansValue
        // The transfer-time minutes are passed only when the slider is off NORMAL and direct
        // connections are not requested; otherwise null.
        maximumTransfers =
            if (options.optionsMinimumTransferTime != TransferTimeSliderValue.NORMAL && !options.optionsNoChange
            ) options.optionsMinimumTransferTime.minutes else null
        maximumWalkingDuration =
            options.optionsWalkToFirstAndFromLastStop.getWalkValue()
        val tripResponse =
            repo.fetchTripsSimple(
                birthdate,
                halfFare,
                fromId,
                toId,
                via,
                date,
                isDepartureTime,
                withBaim,
                withWheelchair,
                withAssistance,
                direct,
                cheapest,
                transportType.mapTo(mutableSetOf()) { it.name },
                maximumTransfers,
                maximumWalkingDuration,
                null
            )
        // Takes the first trip whose first non-walking leg departs no more than two minutes
        // (120000 ms) ago. With now at 10:00:00, 09:58:30 qualifies and 09:57:59 does not. A trip
        // without that time is skipped.
        val trip = tripResponse?.trips?.firstOrNull { candidate: TripResponse.Trip ->
            val departureTime = candidate.firstNonWalkLeg.origin.rtOrDateTime
            return@firstOrNull departureTime != null && departureTime >= currentCalendar().getTimeInMillis() - (60000 * 2).toLong()
        }

        // Without a qualifying trip, the order, the trip values and the offers stay unchanged.
        if (trip == null) return

        // update trip
        this.novaOrder.trip = trip
        // The order and the header values change even if the offer fetch below fails.
        this.tripData.setValue(trip)

        this.tripDescription.setValue(
            trip.tripDescription
        )
        this.tripDescriptionAccessibility.setValue(
            trip.tripDescriptionAccessibility
        )
        this.headerTripOriginTime.setValue(trip.headerTripOriginTime)
        // update offers
        val fetched =
            this.fetchNovaOffers(trip.uuid)
        // refresh UI
        if (fetched) refreshAction.invoke()
    }

    /**
     * Fetch NOVA offers for updated parameters
     */
    suspend fun fetchNovaOffers(tripUuid: String?): Boolean {
        // trip_uuid is written into the order's shared request params and stays there; a null or
        // blank uuid leaves any earlier value in place.
        if (tripUuid != null && !tripUuid.isBlank()) novaOrder.requestParams.put("trip_uuid", tripUuid)
        val novaResponse = novaService.value.fetchNovaOffers(novaOrder.requestParams)
        // No response gives false and leaves offers and state untouched. A response message goes
        // to errorMessage, but the offers are still mapped.
        if (novaResponse == null) return false
        if (novaResponse.message != null) errorMessage.setValue(novaResponse.message)
        // map existing values to updated offers values
        val updated = (this.travellerOffersData.getValue() ?: listOf<TravellerOffer>()).map<TravellerOffer, TravellerOffer>(
            { offer: TravellerOffer ->
                val relevant = novaResponse.offers.firstOrNull { candidate: NovaOffer ->
                    (candidate.travellerUuids ?: listOf()).contains(offer.traveller.uuid) && candidate.isSameOffer(
                        offer.offer
                    )
                }
                // Since map is inline, this return leaves fetchNovaOffers itself. One unmatched
                // offer stops the whole update, posts internalError and leaves travellerOffersData
                // as it was.
                if (relevant == null) {
                    Timber.d("could not find suitable offer for $offer from ${novaResponse.offers}")
                    internalError.postValue(
                        "Internal error, cannot find suitable offer in updated offers - for " + offer.traveller.uuid
                    )
                    return false
                }
                // A match must list this traveller's uuid and be the same offer per isSameOffer;
                // the traveller is kept and only the offer is replaced.
                TravellerOffer(offer.traveller, relevant)
            })
        // update traveller offers
        travellerOffersData.setValue(updated)
        // refresh UI
        refreshState()
        return true
    }

    suspend fun getTermsUrl(): String? {
        // Null when the settings, their urls or the termsEtickets entry is missing.
        return getSettingsRepository().getSettings()?.urls?.get("termsEtickets")
    }

    /** The preselected class of the order goes into the selected-class value. */
    fun getPreselectedClassData() = getSelectedClassLive()

    /** The total price (in cents) that the buy button shows. */
    val totalTravellerCount: Int?
        get() = getTotalPrice()

    @JvmName("settingsRepositoryOfOrder") fun getSettingsRepository() = settingsRepository()

    /** Submits a promo code that the summary screen took. */
    suspend fun applyCode(productType: ProductType, code: String) = submitCode(productType, code)

    // The summary screen observes these under its own names: the immediate-validity notice, the
    // label of the buy button, and the terms line with the link to the terms.
    val conditionMessage: MutableLiveData<String?> get() = validityText
    val paymentLabelData: MutableLiveData<String?> get() = buyButtonText
    val termsFragmentHtml = MutableLiveData<String?>()

    /**
     * Placed after termsFragmentHtml, since Kotlin runs property initializers and init blocks in
     * textual order. Without a terms url the value stays null; the link text comes from
     * ticket_summary_terms.
     */
    init {
        viewModelScope.launch {
            getTermsUrl()?.let { url ->
                termsFragmentHtml.value = "<a href=\"$url\">" +
                    UiHelpers.requireAppContext().getString(R.string.ticket_summary_terms) + "</a>"
            }
        }
    }

    /**
     * Keeps the bought tickets with the transaction's access token; tickets on the SwissPass are
     * not stored.
     */
    suspend fun purchaseComplete(accessToken: String?, response: TicketsResponse) {
        // SwissPass tickets are filtered out first. onEach then sets the access token on each
        // remaining ticket before the list goes to addTickets.
        preferencesRepository.addTickets(response.tickets.filter { it.carrierMedium != Medium.SWISSPASS }
            .onEach { it.transactionAccessToken = accessToken })
    }
}
