/*
 * Backs a ticket options screen for one trip. It holds the offers inherited from
 * NovaOffersBaseViewModel, filters them by the outward/round toggle and the class toggle, and
 * builds one TravellerTicketChoice per traveller from the filtered offers. Traveller changes go
 * through selectTravellers or updateTravellers, which either rebuild the rows and recompute the
 * warning and continue states, or return a TravellerUpdateCallback when a traveller lacks a
 * matching offer. fetchOffers reloads offers for a traveller list, replacing the order's traveller
 * parameters, then reselects those travellers. A background loop replaces offers whose
 * remainingValidity is set with copies made with evalRemainingValidity = false, once per second.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import android.text.Spannable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.business.common.NovaOffersBaseViewModel
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.JourneyPart
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import injection.AppComposables
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimetableTicketOptionsViewModel(
    application: Application,
    novaOffers: List<NovaOffer>,
    val novaOrder: NovaOrder,
    clearSecondClass: Boolean,
    message: String?,
) : NovaOffersBaseViewModel(application, novaOffers) {
    val serviceLazy = AppComposables.lazyInject(NovaOffersService::class.java)
    /**
     * Throws at construction if the order carries no trip, so every later use of trip can assume
     * it is present.
     */
    val trip = novaOrder.trip!!
    val tripDescription: Spannable = trip.tripDescription
    val tripDescriptionAccessibility: String = trip.tripDescriptionAccessibility
    val headerTripOriginTime: String? = trip.headerTripOriginTime
    /**
     * Computed once from the constructor offers; getFilteredOffers still reads it after
     * fetchOffers has replaced the offer list.
     */
    val hasKnownDv = novaOffers.any { it.isKnownDv }
    val outwardSelected = MutableLiveData(true)
    /** The left period (the outward trip) is the one selected. */
    val isPeriodLeftSelected get() = outwardSelected
    /**
     * True unless the stored preference is exactly 1: a missing value (-1) or 2 gives true, and 1
     * gives false; getFilteredOffers maps true to Class2.
     */
    val secondClassSelected = MutableLiveData(AppHelpers.getPreferences().getInt("class selection", -1).let { it == -1 || it != 1 })
    val selectionStates = listOf(outwardSelected, secondClassSelected)
    /**
     * Current travellers, in the order bikes, dogs, then persons, as assembled by
     * updateTravellers; the count, category and discount texts below are mapped from it.
     */
    val travellers4 = MutableLiveData<List<Traveller>>(emptyList())
    val travellerItems = MyObservableArrayList<TravellerTicketChoice>()
    /**
     * Rows for the non-person travellers; the main person's row receives this same LiveData as its
     * selected tickets.
     */
    private val travellerRows = MutableLiveData<List<TravellerTicketChoice>>()
    private val observableState = ObservableField<Traveller>()
    val warningVisible = MutableLiveData(false)
    val continueEnabled = MutableLiveData(false)
    val errorState = MutableLiveData<TicketInfoState>()
    val messageLive = MutableLiveData<String?>(message)
    val busyFlag = ObservableBoolean()
    val travellerCountLive = travellers4.map { getTravellerCount(it) }
    val travellerCountTextLive = travellerCountLive.map { getString(R.string.number_of_travellers, it) }
    val travellerTypeLive = travellers4.map { getTravellerType(it) }
    val travellerTypeTextLive = travellerTypeLive.map { getString(R.string.category, it) }
    val travellerDiscountLive = travellers4.map { AppHelpers.getDiscountCards(it) }
    val travellerDiscountTextLive = travellerDiscountLive.map {
        getString(if (it.isBlank()) R.string.without_discount_card else R.string.contains_discount_card)
    }
    private val dogTravellers = lazy {
        // A pool as large as the sheet's default maximum (9), so that a later answer finds its dogs.
        val dogCount = maxOf(travellers4.value?.count { it.isDog } ?: 0, 9)
        val list = ArrayList<Traveller>(dogCount)
        repeat(dogCount) {
            list += Traveller(
                firstname = getString(R.string.dog),
                type = TravellerType.DOG
            )
        }
        list
    }
    private val bikeTravellers = lazy {
        // A pool as large as the sheet's default maximum (9), so that a later answer finds its bikes.
        val bikeCount = maxOf(travellers4.value?.count { it.isBike } ?: 0, 9)
        val list = ArrayList<Traveller>(bikeCount)
        repeat(bikeCount) {
            list += Traveller(
                firstname = getString(R.string.bicycle),
                type = TravellerType.BICYCLE
            )
        }
        list
    }

    init {
        viewModelScope.launch {
            while (true) {
                delay(1000)
                // Iterates a snapshot so the set below can replace entries without disturbing the
                // loop; each matching offer is located again with indexOf before it is replaced.
                offers.toList().forEach { offer ->
                    if (offer.remainingValidity) {
                        val index = offers.indexOf(offer)
                        offers.set(index, offer.withCopiedProps(evalRemainingValidity = false))
                    }
                }
            }
        }
        // Overrides the stored class preference for this screen only; nothing here writes the
        // preference back.
        if (clearSecondClass) secondClassSelected.value = false
        // observableState is shared with every TravellerTicketChoice, so any change there
        // recomputes the button states.
        observableState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, id: Int) {
                updateButtonStates()
            }
        })
        // The loaded user is the first traveller of the selection.
        viewModelScope.launch { updateOfferAvailability() }
    }

    /**
     * Each offer passes a journey-part check, then a class check. When known-DV offers exist,
     * those must match the toggle's journey part; offers with a departure/arrival relation are
     * kept only for outward; the rest are judged by duration. With round selected, 1 day, 24 hours
     * or 1440 minutes qualify, while outward keeps hours under 24 or minutes under 1440, so a
     * 2-hour offer is outward-only and a 1-day offer round-only. Year and month offers never pass.
     */
    fun getFilteredOffers(): List<NovaOffer> = offers.filter { offer ->
        val part = if (outwardSelected.value == true) JourneyPart.OUTWARD else JourneyPart.ROUND
        if (offer.isKnownDv && hasKnownDv) {
            if (offer.journeyPart != part) return@filter false
        } else if (offer.relationDepartureAndArrival != null) {
            if (part != JourneyPart.OUTWARD) return@filter false
        } else {
            val durationMatches = when (offer.durationUnit) {
                DurationUnit.YEAR, DurationUnit.MONTH -> false
                DurationUnit.DAY -> part == JourneyPart.ROUND && offer.durationValue == 1
                DurationUnit.HOUR -> if (part == JourneyPart.ROUND) offer.durationValue == 24 else offer.durationValue < 24
                DurationUnit.MINUTE -> if (part == JourneyPart.ROUND) offer.durationValue == 1440 else offer.durationValue < 1440
            }
            if (!durationMatches) return@filter false
        }
        if (offer.klass != null) {
            // A null toggle counts as second class. When first class is chosen, Surcharge offers
            // also pass; offers without a class skip this check.
            val selectedClass = if (secondClassSelected.value == false) ProductOptionsClass.Class1 else ProductOptionsClass.Class2
            if (selectedClass != offer.klass && !(selectedClass == ProductOptionsClass.Class1 && offer.klass == ProductOptionsClass.Surcharge)) return@filter false
        }
        true
    }

    /**
     * Persons are matched to their rows by uuid, non-persons by equality against travellerRows; an
     * IllegalArgumentException there yields no offers for that traveller. Offers flagged
     * aboFullCoverage are dropped from the result.
     */
    fun getTravellerOffers(): List<TravellerOffer> = (travellers4.value ?: emptyList()).flatMap { traveller ->
        if (traveller.isPerson) {
            travellerItems.find { it.traveller.uuid == traveller.uuid }?.selectedOffers()?.map { offer -> TravellerOffer(traveller, offer) } ?: emptyList()
        } else {
            (try {
                (travellerRows.value ?: emptyList())
                    .find { it.traveller == traveller }
                    ?.selectedOffers()
                    ?.map { offer -> TravellerOffer(traveller, offer) }
            } catch (_: IllegalArgumentException) {
                null
            }) ?: emptyList()
        }
    }.filterNot { it.offer.aboFullCoverage }

    fun rebuildTravellerItems() {
        val currentTravellers = travellers4.value ?: emptyList()
        // When there is no main traveller and at least one non-person, the loaded user from
        // loadResult is prepended so the dog and bike tickets get a main person row; this throws
        // if loadResult holds no value.
        val addResult = if (currentTravellers.none { it.isMain } && currentTravellers.any(Traveller::isNotPerson)) listOf(loadResult.value!!) else emptyList()
        travellerRows.value = currentTravellers.filter(Traveller::isNotPerson).map { traveller ->
            TravellerTicketChoice(
                getApplication(),
                trip,
                AppHelpers.filterForTraveller(traveller, getFilteredOffers()),
                traveller,
                observableState,
                errorState,
                emptyList(),
                MutableLiveData(emptyList()),
            )
        }
        // Only the main person's row receives the full traveller list and the shared
        // travellerRows; every other person gets empty ones.
        travellerItems.replaceAll(
            (addResult + (travellers4.value ?: emptyList())).filter(Traveller::isPerson).map { traveller ->
                val addResults = if (traveller.isMain) travellers4.value ?: emptyList() else emptyList()
                val selectedTickets = if (traveller.isMain) travellerRows else MutableLiveData(emptyList())
                TravellerTicketChoice(getApplication(), trip, AppHelpers.filterForTraveller(traveller, getFilteredOffers()), traveller, observableState, errorState, addResults, selectedTickets)
            },
        )
    }

    suspend fun fetchOffers(travellers: List<Traveller>) {
        // Traveller parameters of the order are replaced by the given travellers
        val params = novaOrder.requestParams.filterKeys { !Regex("traveller\\d+\\w*").matches(it) }.toMutableMap()
        serviceLazy.value.addTravellerParams(params, travellers)
        val response = serviceLazy.value.fetchNovaOffers(params)
        // A null response leaves the current offers and message untouched.
        if (response != null) {
            offers.clear()
            response.message?.let { messageLive.value = it }
            offers.addAll(response.offers)
            // A non-null result means updateTravellers returned early without rebuilding, so
            // refresh does it here; a null result means the rows were already rebuilt.
            if (selectTravellers(travellers) != null) refresh()
        }
    }

    fun updateTravellers(selected: ArrayList<Traveller>, dogCount: Int, bikeCount: Int): TravellerUpdateCallback? {
        // Pool entries are reused across calls, so asking for two dogs again yields the same two
        // Traveller objects as before, which keeps the uuid comparisons below stable.
        val dogs = dogTravellers.value.take(dogCount)
        val updated = bikeTravellers.value.take(bikeCount) + (dogs + selected)
        // A traveller is unmatched if it was not already in travellers4, or if no
        // non-seat-reservation offer lists its uuid with a medium valid for it. Because
        // travellers4 is read before the assignment below, a newly added traveller always counts
        // as unmatched.
        val unmatched = updated.filterNot { traveller ->
            offers.filter { !it.isSeatReservation }.any { offer ->
                (offer.travellerUuids ?: emptyList()).contains(traveller.uuid) && offer.isMediumValidForTraveller(traveller.receiveOnSwisspassOffer)
            } && (travellers4.value ?: emptyList()).any { it.uuid == traveller.uuid }
        }
        // Stored before the callback is returned, so the callback path sees the new selection;
        // rows and button states are rebuilt only on the matched path.
        travellers4.value = updated
        if (unmatched.isNotEmpty()) {
            return TravellerUpdateCallback(this, updated)
        }
        rebuildTravellerItems()
        updateButtonStates()
        return null
    }

    /** Rebuilds the traveller items from the offers that match the current selection. */
    fun refresh() {
        rebuildTravellerItems()
        updateButtonStates()
    }

    /** Fetches the offers again for the travellers chosen so far. */
    fun refreshTravellers() {
        viewModelScope.launch { fetchOffers(travellers4.value ?: emptyList()) }
    }

    /**
     * Splits a mixed list into persons, a dog count and a bike count; the given dog and bike
     * objects themselves are replaced by pool entries.
     */
    fun selectTravellers(travellers: List<Traveller>) = updateTravellers(ArrayList(travellers.filter { it.isPerson }), travellers.count { it.isDog }, travellers.count { it.isBike })

    fun updateButtonStates() {
        val blockingItems = travellerItems.flatMap { it.blockingItems }
        val noBlockingItems = blockingItems.isEmpty()
        // With no rows, all() is true, so completeness then depends only on having travellers. A
        // row is complete when each selected offer has a total price of 0 and no active traveller
        // selection, and its offerStates is 0 or unset.
        val allSelectionsComplete = travellerItems.all { item ->
            item.allOfferItems().filter { it.selected.get() }.all { offer -> offer.totalPrice == 0 && offer.travellerSelection?.selectionActive?.value != true } && (item.offerStates.value ?: 0) == 0
        }
        val travellers = travellers4.value ?: emptyList()
        // The warning needs travellers plus an incomplete or blocked state, and also either a dog
        // or bike among the travellers or a person row that is not partially covered.
        warningVisible.value = (!allSelectionsComplete || !noBlockingItems) && travellers.isNotEmpty() && (travellers.any(Traveller::isNotPerson) || travellerItems.any { !it.partiallyCovered })
        continueEnabled.value = travellers.isNotEmpty() && allSelectionsComplete && noBlockingItems
    }
}
