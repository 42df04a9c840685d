/*
 * Holds the state of the ticket options screen: the offer period and class, the travellers or a
 * plain ticket count, the day pass flag, the accepted terms, the coupon and the map filter for the
 * order's zones or stop. Each change to these is expected to end in updateTicketState, which picks
 * one offer per traveller, writes the choice into the base class's travellerOffersLive and the
 * order, and rebuilds the traveller rows, buy button text and validity text. refreshOffers
 * requests the offers again for a new start time and swaps them into the shared novaOffers list in
 * place before recomputing. storeTicketsResponse records a finished purchase and keeps the
 * returned tickets.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.map.models.createFilter
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.extensions.DateFormatStyle
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.getNowCalendar
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.helpers.findSingleOffer
import ch.mnc.zvv.oneapp.helpers.groupOffersByRelation
import ch.mnc.zvv.oneapp.helpers.isOfferAvailable
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.repository.ShopPurchaseImporter
import di.lazyInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.ui.support.UiHelpers
import java.util.Calendar

/**
 * initialDidok is passed to every offer lookup as the arrival stop, and offers, when given, become
 * the first traveller selection.
 */
class TicketOptionsViewModel(
    private val application: Application,
    novaOffers: List<NovaOffer>,
    novaOrder: NovaOrder,
    private val initialDidok: Int?,
    offers: List<Traveller>?,
) : OrderPaymentViewModel(application, novaOffers, novaOrder) {
    private val shopService by lazyInject(NovaOffersService::class.java)
    override val businessType = ProductType.TICKET

    private val purchaseRepository by lazyInject(ShopPurchaseImporter::class.java)
    val lokalnetzRepository by lazyInject(ch.mnc.zvv.oneapp.repository.LokalnetzRepository::class.java)
    /**
     * Stored under the key "accepted terms tickets" and defaulting to false; acceptedTermsPref
     * exposes the same stored value for reading and writing.
     */
    private var acceptedTerms by BooleanPreference("accepted terms tickets", false)
    var acceptedTermsPref: Boolean
        get() = acceptedTerms
        set(value) { acceptedTerms = value }

    /**
     * Defaults to true until the preference "is first purchase" has been written.
     */
    var isFirstPurchase by BooleanPreference("is first purchase", true)

    /**
     * While false, the start time counts as "now": updateValidityText may show the "now" text and
     * restartOnExpiry is true.
     */
    var dateChanged = false
    /**
     * groupBy keeps the order in which each duration first appears, so the first two distinct
     * durations of the offers are kept. For example, offers lasting 1 day, 1 day, 7 days and 30
     * days give [1 DAY, 7 DAY].
     */
    val periodSegments = novaOffers.groupBy {
        PeriodSegment(
            it.durationValue,
            it.durationUnit
        )
    }.keys.take(2)

    /**
     * The number of distinct classes among the offers; it is 0 only when there are no offers.
     */
    val classCount = NonNullObservableField(novaOffers.groupBy { it.klass }.keys.toSet().size)
    val selectedPeriod = MutableLiveData(periodSegments.first())
    /**
     * Prefers the class from defaultKlass when some offer has it, and otherwise falls back to the
     * first offer's class.
     */
    val selectedClass = MutableLiveData(
        when {
            classCount.get() == 0 -> null
            novaOffers.isNotEmpty() && novaOffers.any { it.klass == defaultKlass() } -> defaultKlass()
            else -> novaOffers.first().klass
        }
    )

    val dayPassSelected = MutableLiveData(false)

    /**
     * True only when every offer is a class-upgrade day pass. In that case every lookup treats the
     * offers as the same type, and refreshOffers asks for all traveller parameters.
     */
    val allDayPassOffers: Boolean = novaOffers.all { it.isClassUpgradeDayPass }

    val acceptedTermsLive = MutableLiveData(acceptedTerms)

    private val travellerCount = MutableLiveData(0)

    /**
     * The six inputs that drive the ticket state, including the base class's coupons, gathered in
     * one list.
     */
    val liveDataSources =
        listOf(
            selectedPeriod,
            selectedClass,
            dayPassSelected,
            acceptedTermsLive,
            coupons,
            travellerCount
        )

    /**
     * True when the offers mix surcharge offers with offers of another class.
     */
    val hasMixedSurcharge = novaOffers.any { it.klass == ProductOptionsClass.Surcharge } && novaOffers.any { it.klass != ProductOptionsClass.Surcharge }

    /**
     * Starts at the first offer's start time; refreshOffers replaces it with the requested time or
     * the current time.
     */
    val validFromTime = MutableLiveData(novaOffers.first().validFromTime)
    val validityText = MutableLiveData<String?>()
    /**
     * The label depends on the first offer's duration unit: day offers say "valid on", every other
     * unit uses the subscription subtitle.
     */
    val validityLabelRes = when (novaOffers.first().durationUnit) {
        DurationUnit.DAY -> R.string.tickets_order_option_valid_on
        else -> R.string.abo_options_valid_subtitle
    }

    /**
     * Starts from the travellers passed in, or empty. addPetsAndBicycles replaces it with only
     * those travellers for whom an offer exists.
     */
    val selectedTravellers = MutableLiveData(offers ?: listOf<Traveller>())
    /** Whether the bonus programme is on for the user; then its balance pays for the tickets. */
    val kickbackEnabled = MutableLiveData(kickbackRepository().isPrmuEnabled())

    /** The description lines of the selected offer, shown above the options. */
    val descriptionLines = MyObservableArrayList<DescriptionLineViewModel>()

    // One row per traveller group; the base class's travellerOffers holds the offers chosen for them.
    val travellerItems = MyObservableArrayList<TravellerTicketViewModel>()

    val buyButtonText = MutableLiveData<String?>()
    /**
     * Becomes true only in updateTicketState once offers are chosen, copying the accepted terms
     * value; it is reset to false when nothing is selected.
     */
    val isBuyEnabled = MutableLiveData(false)
    val promoErrorMessage = MutableLiveData<String?>()
    /**
     * Set once in init from the order and its offers, and paired with selectedStop in
     * ticketFilter.
     */
    val zonesFilter = MutableLiveData<MapZonesFilter?>(null)
    val dayClassUpgradeInfo = MutableLiveData<String?>(null)
    val couponInfo = MutableLiveData<Coupon?>(null)
    val selectedStop = MutableLiveData<Stop?>(null)

    /**
     * The casts rely on the array order: zones filter first, stop second.
     */
    // The stops of the offer's local network and their title, shown on the map (action 1 of
    // TicketOptionsClickListener); LocalNetworkTitleContinuation fills them.
    val stops = MutableLiveData<List<Stop>?>(null)
    val stopsTitle = MutableLiveData<String?>(null)
    val localNetworkStops: MutableLiveData<List<Stop>?> get() = stops
    val localNetworkTitle: MutableLiveData<String?> get() = stopsTitle

    // The options screen reads the selection under these names.
    val selectedValidFrom: MutableLiveData<Long?> get() = validFromTime
    val offerRequest: NovaOrder get() = novaOrder
    val productClass: MutableLiveData<ProductOptionsClass?> get() = selectedClass
    val periodSegment: MutableLiveData<PeriodSegment> get() = selectedPeriod

    // Offers that start now are refreshed and bought again when they went stale; a chosen date
    // is not moved.
    val restartOnExpiry: Boolean get() = !dateChanged

    /** What the screen waits for: the order, the payment methods' access token or the tickets. */
    class PendingState(val orderRequested: Boolean = false, val accessTokenRequested: Boolean = false, val ticketsRequested: Boolean = false)

    /**
     * Starts with nothing requested.
     */
    val pendingState = MutableLiveData(PendingState())

    /** What the travellers sheet last reported: whether a traveller is selected, and the travellers it offers. */
    var isAnyTravellerSelected = false
    val availableTravellers = ArrayList<Int>()

    // Class-upgrade day passes hold for named travellers: the traveller dialog checks the
    // matching passenger and blocks dogs and bicycles.
    val travellersEditable: Boolean get() = allDayPassOffers

    /**
     * Emits the zones filter and the selected stop together as a pair; either one may be null.
     */
    val ticketFilter = CombinedLiveData(
        arrayOf(zonesFilter, selectedStop)
    ) { values -> (values[0] as MapZonesFilter?) to (values[1] as Stop?) }


    /**
     * Emits a new TicketOptionsUiState each time the class, period, travellers or day pass flag
     * changes. combine waits until each of the four sources has a value.
     */
    val uiStateFlow = combine(
        selectedClass.asFlow(),
        selectedPeriod.asFlow(),
        selectedTravellers.asFlow(),
        dayPassSelected.asFlow(),
    ) { klas, period, travellers, dayPass ->
        TicketOptionsUiState()
    }

    /**
     * The header lines and validity text come from the first offer until updateTicketState picks
     * an offer.
     */
    init {
        descriptionLines.replaceAll(novaOffers.first().descriptionHeaderLines.map {
            DescriptionLineViewModel(application, it, true)
        })
        updateValidityText()

        // Only offers of a local network fetch a coupon and the network's stops and title. The two
        // requests run as separate coroutines, so neither waits for the other.
        novaOffers.first().localNetwork?.let { localNetwork ->
            viewModelScope.launch {
                couponInfo.value = shopService.fetchLocalNetworkCoupon(localNetwork)
            }
            viewModelScope.launch { LocalNetworkTitleContinuation(this@TicketOptionsViewModel, localNetwork)(this) }
        }

        // Short-distance offers show their departure stop. When neither the order parameters nor
        // the origin carry a didok, no stop is fetched and selectedStop stays null.
        if (novaOffers.first().isShortDistance) {
            // The departure stop comes from the order parameters, else from the order's origin
            (novaOrder.novaOrderParams.didokFrom ?: novaOrder.origin?.didok)?.toInt()?.let { didok ->
                viewModelScope.launch {
                    selectedStop.value = shopService.fetchStop(didok)
                }
            }
        }

        // The upgrade info text is set only when every offer is a class-upgrade day pass.
        if (allDayPassOffers) {
            dayClassUpgradeInfo.value = UiHelpers.requireAppContext()
                .getString(R.string.ticket_options_day_class_upgrade_info)
        }

        zonesFilter.value = MapZonesFilter.createFilter(novaOrder, novaOffers)
    }

    override fun getUiState(): Flow<TicketOptionsUiState> {
        return uiStateFlow
    }

    /**
     * Sums the prices of the chosen traveller offers; it is 0 before any offers are chosen.
     */
    override fun getTotalPrice() = travellerOffersLive.value?.sumOf { it.offer.price } ?: 0

    override fun getCouponDiscount(): Int? {
        // Only the first coupon counts. With no coupon list, or an empty one, the result is null.
        return coupons.value?.firstOrNull()?.getDiscount(travellerOffersLive.value?.map { it.offer }
            ?: listOf())
    }

    override fun getSelectedClassLive(): MutableLiveData<ProductOptionsClass?> {
        return selectedClass
    }

    /**
     * Works in one of two modes. A positive travellerCount buys that many copies of one offer for
     * the owner of the loaded account; otherwise one offer is looked up per selected traveller.
     * dayPassSelected must hold a value here, because it is read with !!.
     */
    override fun updateTicketState() {
        val travellers = selectedTravellers.value ?: listOf()
        val selectedOffersCount = travellerCount.value ?: 0
        // With neither travellers nor a count, or with no offers or period, the else branch resets
        // the button and disables buying.
        if ((travellers.isNotEmpty() || selectedOffersCount != 0) && novaOffers.isNotEmpty() && selectedPeriod.value != null) {

            val offers = mutableListOf<TravellerOffer>()
            // In count mode, if no offer matches, offers stays empty and the screen shows no
            // chosen offers, with no error message.
            if (selectedOffersCount > 0) {
                val possibleOffer = findSingleOffer(
                    novaOffers,
                    selectedClass.value,
                    selectedPeriod.value!!,
                    dayPassSelected.value!!,
                    arrivalDidok = initialDidok,
                    allSameType = allDayPassOffers
                )
                // Count mode gives, for example, a count of 3 as three TravellerOffers that share
                // the same offer and the same owner.
                if (possibleOffer != null) {
                    (1..selectedOffersCount).forEach { _ ->
                        offers.add(
                            TravellerOffer(
                                traveller = Traveller(ownerUuid = loadResult.value?.uuid),
                                offer = possibleOffer
                            )
                        )
                    }
                }
            } else {

                // Travellers without a matching offer are skipped here; the size check below then
                // reports them.
                for (traveller in travellers) {
                    val possibleOffer = findSingleOffer(
                        novaOffers,
                        selectedClass.value,
                        selectedPeriod.value!!,
                        dayPassSelected.value!!,
                        traveller,
                        arrivalDidok = initialDidok,
                        allSameType = allDayPassOffers
                    )
                    if (possibleOffer != null) {
                        offers += TravellerOffer(traveller, possibleOffer)
                    }
                }
            }

            // Without a day pass this counts every traveller; with a day pass it counts only
            // persons, so dogs and bicycles need no offer. For example, 2 persons and 1 dog give 3
            // without a day pass and 2 with one.
            val possiblePersonTravellersCount =
                travellers.filter { it.isPerson && dayPassSelected.value!! || dayPassSelected.value == false }
                    .size

            // In traveller mode, a selection with any traveller left without an offer stops the
            // update and posts "offer not found". The previous offers, button and rows then stay
            // as they were.
            if (selectedOffersCount == 0 && (offers.isEmpty() || offers.size != possiblePersonTravellersCount)) {
                errorMessage.postValue(
                    UiHelpers.requireAppContext().getString(R.string.offer_not_found)
                )
                return
            }
            // This must be set before the kickback and button updates, since getTotalPrice, the
            // kickback amount and travellerTotal all read it.
            travellerOffersLive.value = offers
            // The kickback use is the full price of the chosen offers when kickback is enabled,
            // and 0 otherwise.
            kickbackRepository().updateKickbackUse(if (kickbackEnabled.value == true) (travellerOffersLive.value ?: listOf()).sumOf { it.offer.price } else 0)
            updateKickbackState()
            novaOrder.setSelectedTravellerOffers(offers)
            // This rebuilds travellerItems before the button text reads their subtitles and
            // counts.
            updateTravellerOffers()

            when {
                travellers.size > 1 || selectedOffersCount > 1 -> {
                    // In traveller mode the ticket count sums the row counts of the rows with a
                    // subtitle. For example, 2 adults and 3 bicycles give rows counted 1, 1 and 3,
                    // so 5 tickets when every row has a subtitle.
                    buyButtonText.value = UiHelpers.requireAppContext().getString(
                        R.string.tickets_order_option_multiple_tickets_buy_button,
                        if (selectedOffersCount > 0) selectedOffersCount else travellerItems.filter {
                            !it.subtitle.isNullOrBlank()
                        }.map { it.count }.sum(),
                        travellerTotal().formatCoordinate()
                    )
                }

                else -> {
                    buyButtonText.value = UiHelpers.requireAppContext().getString(
                        R.string.tickets_order_option_one_ticket_buy_button,
                        travellerTotal().formatCoordinate()
                    )
                }
            }

            // Buying stays disabled until the terms are accepted, even when offers are found.
            isBuyEnabled.value = acceptedTermsLive.value;

            // The header lines switch to those of the first chosen offer.
            offers.firstOrNull()?.let { firstOffer ->
                descriptionLines.replaceAll(firstOffer.offer.descriptionHeaderLines.map {
                    DescriptionLineViewModel(
                        application,
                        it,
                        true
                    )
                })
            }
            updateValidityText()
        } else {
            // With nothing selected, the button shows 0 tickets at a price of 0.
            buyButtonText.value = UiHelpers.requireAppContext().getString(
                R.string.tickets_order_option_multiple_tickets_buy_button,
                0,
                0.formatCoordinate()
            )
            isBuyEnabled.value = false
            updateTravellerOffers();
        }
    }

    /**
     * Called after the tickets are bought. The access token is attached to each stored ticket.
     */
    suspend fun storeTicketsResponse(
        accessToken: String?,
        response: TicketsResponse,
        isNetworkAvailable: Boolean
    ) {
        // A last-purchase entry is written only when the network is available. Its via key is
        // computed with the city ticket flag and is the empty string when there is none.
        if (isNetworkAvailable) {
            purchaseRepository.savePurchase(
                ShopLastPurchases(
                    novaOrder.novaOrderParams,
                    novaOffers.first().descriptionHeaderLines,
                    novaOffers.first()
                        .viaKey(novaOffers.any { it.isCityTicket }) ?: "",
                    initialDidok,
                    businessType
                )
            )
        }

        // A single ticket without an e-ticket clears the whole cache.
        if (response.tickets.any { !it.hasETicket }) {
            cacheManager.clear()
        }

        // With this test flag set, each ticket's validity ends 30000 ms, that is 30 seconds, after
        // it starts. validFrom must be set for each ticket.
        if (TestTasksActivity.secondTestFlag) {
            response.tickets.forEach { t -> t.validUntil = t.validFrom!! + 30000 }
        }

        // onEach sets the token on the ticket objects themselves before they are stored.
        preferencesRepository.addTickets(response.tickets.filter { t -> t.carrierMedium != Medium.SWISSPASS }
            .onEach {
                it.transactionAccessToken = accessToken;
            }) // do not store Swiss-Pass cards

    }

    /**
     * Returns false when the request yields nothing or the promo code no longer validates, and
     * true otherwise. That includes a single purchase whose offer count no longer matches; in that
     * case the offers are left unchanged and the coupons are cleared.
     */
    suspend fun refreshOffers(validFrom: Long?, isSinglePurchaseIntent: Boolean): Boolean {
        // This writes into the order's own request parameters: valid_from is set, or removed when
        // validFrom is null, so later requests use the new start.
        val params = novaOrder.requestParams.apply {
            if (validFrom != null) set("valid_from", validFrom.toString()) else remove("valid_from")
        }.let { if (allDayPassOffers) shopService.addAllTravellerParams(it) else it }

        // A message in the result is passed to promoErrorMessage without stopping the refresh.
        val result = shopService.fetchNovaOffers(params) ?: return false
        result.message?.let { promoErrorMessage.value = it }

        // Keeps the same relation as before: the new offers are narrowed to the group whose key
        // matches the first group of the current offers. When no group matches, every returned
        // offer is used.
        val firstGroupKey =
            groupOffersByRelation(null, novaOffers)
                .firstOrNull()?.groupKey
        val selectedGroup =
            groupOffersByRelation(null, result.offers)
                .firstOrNull { it.groupKey == firstGroupKey }
        var newOffers: List<NovaOffer> = selectedGroup?.offers ?: result.offers
        // In case of single purchase take only relevant offers
        if (isSinglePurchaseIntent) {
            // A single purchase keeps only the new offers that match one of the current offers.
            newOffers = newOffers.filter { novaOffers.any { origin -> it.isSameOffer(origin) } }
        }

        // For a single purchase, don't reload if amount of offers changed
        if (novaOffers.size != newOffers.size) {
            // For example, 3 current offers against 2 matching new offers posts this error instead
            // of loading.
            if (isSinglePurchaseIntent) {
                errorMessage.postValue("Internal error, dissimilar offers amount found - ${novaOffers.size} <> ${newOffers.size}")
                coupons.value = listOf()
                return true
            }
        }

        // The list is cleared and refilled in place, so every holder of novaOffers sees the new
        // offers.
        novaOffers.clear()
        novaOffers.addAll(newOffers)

        // A null validFrom means "now", so the current time is stored as the start.
        validFromTime.value = validFrom ?: getNowCalendar().timeInMillis
        updateValidityText()

        // With no promo code the refresh goes on. A code that fails validation for the new offers
        // clears the coupons and stops before updateTicketState.
        val prevCode: String? = promoCode.value
        val canProceed = prevCode?.let { validatePromoCode(ProductType.TICKET, prevCode) } ?: true
        if (!canProceed) {
            errorMessage.postValue(UiHelpers.requireAppContext().getString(R.string.promo_code_refresh_error))
            coupons.value = listOf()
            return false
        }

        updateTicketState()
        return true
    }

    /**
     * Builds one row per person, each with a count of 1, then one shared row for bicycles and one
     * for dogs. Each row's price comes from findSingleOffer for the current class, period and day
     * pass.
     */
    fun updateTravellerOffers() {
        // A null selection leaves the rows as they were, while an empty selection clears them.
        val travellers = selectedTravellers.value ?: return
        val nonAnimalTravellers = travellers.filter { it.isPerson }
        val offers = nonAnimalTravellers.map { v ->
            createTravellerOffer(
                this,
                v, 1
            )
        }.toMutableList()
        // Bicycles share one row, priced from the first bicycle, counted over all bicycles; dogs are
        // grouped the same way.
        val childOffer = createMatchingOffer(
            travellers,
            this
        ) { it.isBike }
        // createMatchingOffer returns null when no traveller matches, so the row list then has no
        // bicycle row.
        if (childOffer != null) {
            offers += childOffer
        }
        val dogOffer =
            createMatchingOffer(
                travellers,
                this
            ) { it.type == TravellerType.DOG }
        if (dogOffer != null) {
            offers += dogOffer
        }

        travellerItems.replaceAll(offers)
    }

    /**
     * This replaces the selection with dogCount dogs and bikeCount bicycles, each owned by the
     * loaded account, followed by the travellers in list.
     */
    fun addPetsAndBicycles(list: MutableList<Traveller>, dogCount: Int, bikeCount: Int) {
        val dogs =
            (0 until dogCount).map { Traveller(type = TravellerType.DOG, ownerUuid = loadResult.value?.uuid) }
        val bike =
            (0 until bikeCount).map { Traveller(type = TravellerType.BICYCLE, ownerUuid = loadResult.value?.uuid) }
        // The order is bicycles, then dogs, then the given travellers.
        val final: List<Traveller> = bike + (dogs + list)
        // Travellers for whom no offer is available are dropped without a message, so the
        // selection can be shorter than what was requested.
        selectedTravellers.value =
            final.filter { isOfferAvailable(novaOffers, selectedClass.value, selectedPeriod.value, it, initialDidok, allDayPassOffers) }
        updateTicketState()
    }

    suspend fun getTermsUrl(): String? {
        // Returns null when there are no settings or urls, or no "termsEtickets" entry.
        return settingsRepository().getSettings()?.urls?.get("termsEtickets")
    }

    fun updateValidityText() {
        // Checks are tried in order. If the start was not chosen by hand and the first offer has
        // no start, or the current time is within 10 minutes of it (10 * 60 * 1000 ms on either
        // side), "now" is shown. For example, a start at 9:05 seen at 9:00 shows "now".
        validityText.value = when {
            (!dateChanged) && novaOffers.first().validFromTime == null -> {
                UiHelpers.requireAppContext().getString(R.string.tickets_order_option_date_now)
            }

            (!dateChanged) && getNowCalendar().timeInMillis >= novaOffers.first().validFromTime!! - (10 * 60 * 1000) && getNowCalendar().timeInMillis <= novaOffers.first().validFromTime!! + (10 * 60 * 1000) -> UiHelpers.requireAppContext()
                .getString(R.string.tickets_order_option_date_now)

            // Day offers show only the date, in the technical format, or an empty string without a
            // start time.
            selectedPeriod.value?.durationUnit == DurationUnit.DAY -> validFromTime.value?.let(
                technicalDateFormat()::format
            ) ?: ""

            else -> {
                validFromTime.value?.let { validFrom ->
                    when {
                        // Both calendars are cut to whole minutes before they are compared, so a
                        // start in the current minute shows "now" unless the date was chosen by
                        // hand. Otherwise the date and time are shown, followed by the hours text.
                        getNowCalendar().apply {
                            timeInMillis = validFrom
                            this[Calendar.SECOND] = 0;
                            this[Calendar.MILLISECOND] = 0
                        } == getNowCalendar().apply {
                            this[Calendar.SECOND] = 0; this[Calendar.MILLISECOND] = 0
                        } && !dateChanged -> UiHelpers.requireAppContext()
                            .getString(R.string.tickets_order_option_date_now)
                        else -> createDateFormat(DateFormatStyle.DATE_TIME).format(validFrom) + " " + UiHelpers.requireAppContext()
                            .getString(R.string.hours)
                    }
                } ?: ""
            }
        }
    }

    /** The class the offers preselect: the one the user chose last (see productOptionsClass). */
    private fun defaultKlass(): ProductOptionsClass = productOptionsClass()

    /** The amount to pay for the chosen traveller offers, in cents: their total less the promo code's discount. */
    private fun travellerTotal(): Int = remainingAmount()

    companion object {
        // The price is null when no offer matches this traveller. It reads the view model's
        // current start time, class, period and day pass, and both the period and the day pass
        // must be set.
        fun createTravellerOffer(
            ticketsViewModel: TicketOptionsViewModel,
            traveller: Traveller,
            count: Int
        ): TravellerTicketViewModel {
            return with(ticketsViewModel) {
                TravellerTicketViewModel(
                    getApplication(),
                    traveller,
                    validFromTime.value,
                    findSingleOffer(
                        novaOffers,
                        selectedClass.value,
                        selectedPeriod.value!!,
                        dayPassSelected.value!!,
                        traveller,
                        arrivalDidok = initialDidok,
                        allSameType = allDayPassOffers
                    )?.price, count
                )
            }
        }

        // Returns null when no traveller matches the predicate.
        private fun createMatchingOffer(
            travellers: List<Traveller>,
            ticketsViewModel: TicketOptionsViewModel,
            predicate: (Traveller) -> Boolean
        ): TravellerTicketViewModel? {
            // The first matching traveller stands for the whole row, so its offer sets the row's
            // price.
            return travellers.find(predicate)?.let {
                // The count covers every matching traveller. For example, 3 bicycles in the list
                // give one row with a count of 3.
                val count = if (travellers.isEmpty()) 0 else travellers.count(predicate)
                return createTravellerOffer(ticketsViewModel, it, count)
            }
        }
    }
}

/** The state of the options screen; it changes with each choice of class, period, travellers or day pass. */
class TicketOptionsUiState

// The order keeps the chosen offers in its selectedTravellerOffers property.
private fun NovaOrder.setSelectedTravellerOffers(offers: List<TravellerOffer>) {
    selectedTravellerOffers = offers
}
