/*
 * Builds the ticket choice for one traveller on a trip. It keeps only the offers listed for that
 * traveller and turns them into primary, connected and secondary offer view models, plus one state
 * per seat reservation offer. Every offer view model gets deselectOthers as its selection
 * callback, so at most one item across the three lists stays selected. The item that carries a
 * city selection is kept in pendingItem and reopened through the TicketCallbacks methods.
 * offerSelector merges the dog and bike choices from nonHumanViewModels with item errors into one
 * message, and selectedOffers and totalPrice read the final choice.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.animation.ObjectAnimator
import android.app.Application
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.map
import formatting.parseBbTagsWithDefaults as parseBbAsSpanned
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.helpers.groupOffersByCity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.JourneyPart
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.isFullyCovered
import ch.mnc.zvv.oneapp.models.isInZVVArea
import ch.mnc.zvv.oneapp.models.isPartiallyCovered
import core.appContext
import injection.AppComposables
import app.util3.AppUtils.Companion.swapPair
import java.util.Calendar

/** A traveller's ticket choice, as the traveller list hands it on. */
class TravellerTicketChoice(
    private val application: Application,
    private val trip: TripResponse.Trip,
    private val offers: ArrayList<NovaOffer>,
    @JvmField
    val traveller: Traveller,
    @JvmField
    val travellersToUnselect: androidx.databinding.ObservableField<Traveller>,
    @JvmField
    val action: androidx.lifecycle.MutableLiveData<TicketInfoState>,
    @JvmField
    val allSelectedTravellers: List<Traveller>,
    val nonHumanViewModels: androidx.lifecycle.MutableLiveData<List<TravellerTicketChoice>>
) : TicketCallbacks {

    // Set when the city start or end was preselected; the next onOpen is then skipped once
    var pendingBackSkip = false
    /**
     * The last item built with a city model, either a point-to-point offer or a standalone city
     * item; onOpen and onConfirm reopen it and cityTicketOption wraps it.
     */
    var pendingItem: NovaOfferViewModel? = null

    /**
     * An offer with null travellerUuids counts as having no travellers, so it is never kept here.
     */
    @JvmField
    val travellerOffers = offers.filter { traveller.uuid in (it.travellerUuids ?: emptyList()) }
    /**
     * Only persons get a fare suffix, and whether the fare is reduced is judged at the trip's
     * origin time; for example, the label becomes the full name followed by ", " and the fare
     * text.
     */
    val fareText = if (traveller.isPerson) ", ${traveller.fareToString(traveller.isReduced(trip.origin.dateTime))}" else ""
    /**
     * True only for the main traveller when that traveller is not in allSelectedTravellers; this
     * hides seat reservations for them.
     */
    @JvmField
    val mainTravellerUnselected = traveller.isMain && traveller !in allSelectedTravellers
    @JvmField
    val hasNonPersonSelected = traveller.isMain && allSelectedTravellers.any { it.isNotPerson }
    @JvmField
    val travellerLabel = "${traveller.fullname}$fareText"
    /**
     * Shown only when this traveller has no offers of their own but can receive offers on the
     * Swisspass.
     */
    @JvmField
    val showSwisspassOffer = traveller.receiveOnSwisspassOffer && travellerOffers.isEmpty()
    /**
     * Taken from all offers rather than travellerOffers, so seat reservations do not depend on the
     * traveller's uuid.
     */
    val seatReservationOffers = offers.filter { it.isSeatReservation }
    @JvmField
    val hasSeatReservations = seatReservationOffers.isNotEmpty() && !mainTravellerUnselected
    @JvmField
    val showSeatSwisspass = hasSeatReservations && traveller.receiveOnSwisspassOffer
    /**
     * Seat reservation states, filled once in init from seatReservationOffers.
     */
    @JvmField
    val offerItems = MyObservableArrayList<OfferReservationState>()
    @JvmField
    val fullyCovered = travellerOffers.isFullyCovered
    @JvmField
    val partiallyCovered = travellerOffers.isPartiallyCovered
    val hasAutoExtension = travellerOffers.any { it.autoExtensionTicket && it.hasAutoExtensionAbo }

    @JvmField
    val primaryItems = MyObservableArrayList<NovaOfferViewModel>()
    @JvmField
    val connectedItems = MyObservableArrayList<NovaOfferViewModel>()
    @JvmField
    val secondaryItems = MyObservableArrayList<NovaOfferViewModel>()

    @JvmField
    val expanded = ObservableBoolean(false)
    @JvmField
    val autoExtensionInfo = appContext().getString(R.string.timetable_auto_extension_info).parseBbAsSpanned(application)
    @JvmField
    val autoExtensionNoTicketInfo = appContext().getString(R.string.timetable_auto_extension_no_ticket_necessary).parseBbAsSpanned(application)
    /**
     * Resolved lazily; the first access happens in init to choose the accessibility label.
     */
    private val accessibilityManagerLazy = AppComposables.lazyInject(AccessibilityManager::class.java)
    @JvmField
    val accessibilityLabel = NonNullObservableField(appContext().getString(R.string.arrow_show_hide_accessibility))

    /**
     * Counted over all selected travellers, not only this one; totalPrice multiplies by it and the
     * selection message uses it as the plural count.
     */
    val dogCount = allSelectedTravellers.count { it.isDog }
    val bikeCount = allSelectedTravellers.count { it.isBike }

    /**
     * The first dog traveller's choice, recomputed whenever nonHumanViewModels changes; null when
     * there is none.
     */
    private val primaryModel = nonHumanViewModels.map { viewModels: List<TravellerTicketChoice> ->
        viewModels.firstOrNull { it.traveller.isDog }
    }

    /**
     * The same for the first bike traveller.
     */
    private val secondaryModel = nonHumanViewModels.map { viewModels: List<TravellerTicketChoice> ->
        viewModels.firstOrNull { it.traveller.isBike }
    }

    /**
     * Recomputed when either dog or bike choice changes; emits Unit when nothing is missing, or a
     * pair of null and the message to show.
     */
    val offerSelector = CombinedLiveData<Any>(primaryModel, secondaryModel) {
        var message: String? = null
        // A missing bike or dog model counts as nothing selected, because the null chain makes
        // find return null.
        val bikesSelected = secondaryModel.value?.allOfferItems()?.find { it.selected.get() } != null
        val dogsSelected = primaryModel.value?.allOfferItems()?.find { it.selected.get() } != null

        // The bike check comes first, so when both bikes and dogs lack a selection the bike count
        // message wins; for example, with 2 bikes and none selected the quantity is 2.
        if (bikeCount > 0 && !bikesSelected) {
            message = ResourcesUtil.getQuantityString(R.plurals.shop_ticket_select_dog_exception, bikeCount, bikeCount)
        } else if (dogCount > 0 && !dogsSelected) {
            message = ResourcesUtil.getQuantityString(R.plurals.shop_ticket_select_dog_exception, dogCount, dogCount)
        }

        val offerItems = concatObservableLists(primaryItems, connectedItems)
        // The first error written by any primary or connected item replaces the count message;
        // secondary items are not checked.
        message = offerItems.flatMap { it.writeErrors(offerItems) }.firstOrNull() ?: message
        if (message != null) {
            null to message
        } else {
            Unit
        }
    }

    init {
        // Offers with no city part and no relation go to primaryItems; city and relation offers go
        // to connectedItems.
        val (simpleItems, relationItems) = createOfferItems(application, NovaOffer.ChoiceType.Primary).partition { item ->
            !item.isCityOffer && item.fromOffer?.relationDepartureAndArrival == null
        }

        primaryItems.replaceAll(simpleItems)

        connectedItems.replaceAll(relationItems)

        secondaryItems.replaceAll(createOfferItems(application, NovaOffer.ChoiceType.Secondary))

        // Every item except the first of each list shows a divider; secondary items keep their
        // default.
        listOf(primaryItems, connectedItems).forEach { items ->
            items.forEachIndexed { index, item ->
                item.showDivider.value = index > 0
            }
        }

        // Each seat reservation offer gets its own state, all sharing a TicketInfoAction for this
        // choice.
        offerItems.replaceAll(
            seatReservationOffers.map {
                OfferReservationState(
                    offer = it,
                    listener = TicketInfoAction(this, 1)
                )
            }
        )
        // With touch exploration on, the label starts with the hide text instead of the initial
        // arrow text.
        if (accessibilityManagerLazy.value.isTouchExplorationEnabled) {
            accessibilityLabel.set(appContext().getString(R.string.arrow_hide_accessibility))
        }
    }

    /**
     * Turns this traveller's offers of one choice type into sorted view models, and sets
     * pendingItem and pendingBackSkip as a side effect.
     */
    fun createOfferItems(application: Application, choiceType: NovaOffer.ChoiceType): List<NovaOfferViewModel> {
        val isPrimary = choiceType == NovaOffer.ChoiceType.Primary
        var offers = travellerOffers.filter { it.choiceType == choiceType }
        val cityOffers = if (isPrimary) travellerOffers.filter { it.isCityTicket } else emptyList()
        // The cheapest offer that is neither a saver nor a city ticket; null when there is none,
        // and then no saver is dropped below.
        val minPrice = offers.filter { !it.isAnySaverOffer && !it.isCityTicket }.minOfOrNull { it.price }
        // Drops outward saver offers dearer than minPrice; for example, with minPrice 20 a saver
        // at 25 is removed, a saver at 18 stays, and return savers always stay.
        offers = offers.filterNot {
            minPrice != null && it.journeyPart == JourneyPart.OUTWARD && it.isAnySaverOffer && it.price > minPrice
        }

        // Captured before the next filter removes extra tickets from the list.
        val autoExtensionExtraTicketOffer = offers.firstOrNull { it.autoExtensionExtraTicket }

        offers = offers.filterNot { it.productNumber == 4092 || it.autoExtensionExtraTicket || it.isSeatReservation }

        val ignoreSaversAndConnectedOffers = isPrimary
        // For primary offers this is the cheapest offer that is neither a saver nor a relation, or
        // else the first remaining offer; only that offer's view model gets the flag set.
        val simpleOfferToShow = if (isPrimary) {
            offers.filterNot { it.isAnySaverOffer || it.relationDepartureAndArrival != null }.minByOrNull { it.price }
                ?: offers.firstOrNull()
        } else {
            null
        }

        val cityOfferData = groupOffersByCity(cityOffers)
        val selection = cityOfferData?.cityOffers
        // The extra ticket goes to the city model only when the city selection says it is needed.
        val autoExtensionExtraTicket =
            if (selection != null && !selection.autoExtensionExtraTicketNotNecessary) autoExtensionExtraTicketOffer else null

        val offerModels = offers.map { offer ->
            val cityModel = (selection?.takeIf { offer.isPointToPointTicketOffer })?.let {
                NovaCityOfferViewModel(
                    application,
                    it,
                    this,
                    autoExtensionExtraTicket,
                    isEditingOffer = true
                )
            }
            // When the offer reports that an extra ticket is needed and one exists, the extra
            // ticket is shown and the offer itself becomes relatedOffer; otherwise the offer is
            // shown with no related offer.
            val displayOffer: NovaOffer = offer.autoExtensionExtraTicketNotNecessary?.let {
                (if (!it) autoExtensionExtraTicketOffer else null) ?: offer
            } ?: offer
            val relatedOffer = offer.autoExtensionExtraTicketNotNecessary?.let {
                if (autoExtensionExtraTicketOffer != null && !it) offer else null
            }

            NovaOfferViewModel(
                application,
                displayOffer,
                relatedOffer,
                { item -> deselectOthers(item) },
                { message -> action.value = MessageState(message) },
                ignoreSaversAndConnectedOffers && offer == simpleOfferToShow,
                cityModel
            ).also {
                if (cityModel != null) {
                    pendingItem = it
                }
            }
        }.toMutableList()

        // If no point-to-point item took the city selection, a standalone city item with no offers
        // is added; its flag is set only when it is the sole item.
        if (selection != null && pendingItem == null) {
            offerModels.add(
                NovaOfferViewModel(
                    application,
                    null,
                    null,
                    { item -> deselectOthers(item) },
                    { message -> action.value = MessageState(message) },
                    ignoreSaversAndConnectedOffers && offerModels.isEmpty(),
                    NovaCityOfferViewModel(
                        application,
                        selection,
                        this,
                        autoExtensionExtraTicket
                    )
                ).also {
                    pendingItem = it
                }
            )
            // With start or end already chosen for the user, the next onOpen is skipped once.
            if (selection.hasCityStartAutoSelected || selection.hasCityEndAutoSelected) {
                pendingBackSkip = true
            }
        }
        return offerModels.sortedWith(
            compareBy(NovaOfferViewModel::ordinal)
        )
    }

    /**
     * Clears the selection of every item except the given one, in all three lists; a city start or
     * end flag is also cleared unless it was auto-selected on a non-editing city model.
     */
    fun deselectOthers(item: NovaOfferViewModel) {
        val otherItems = allOfferItems().filter { it != item }
        otherItems.forEach {
            val selected = it.selected
            selected.set(false)
            it.parentModel?.let { cityModel ->
                with(cityModel.selectionLiveData) {
                    if (cityModel.isEditingOffer || value?.hasCityStartAutoSelected != true) {
                        cityModel.startCitySelected.value = false
                    }
                    if (cityModel.isEditingOffer || value?.hasCityEndAutoSelected != true) {
                        cityModel.endCitySelected.value = false
                    }
                }
            }
        }
    }

    /**
     * Consumes a pending skip once; later calls reopen the pending item.
     */
    override fun onOpen() {
        if (pendingBackSkip) {
            pendingBackSkip = false
        } else {
            pendingItem?.onOpen()
        }
    }

    override fun onClose() {
        action.value = MessageState(appContext().getString(R.string.tickets_shop_specific_ticket_info_popup))
    }

    /**
     * The confirmed offers are not used here; confirming only reopens the pending item.
     */
    override fun onConfirm(offers: List<NovaOffer>) {
        pendingItem?.onOpen()
    }

    override fun onDismiss() {
        throw UnsupportedOperationException()
    }

    /** The city ticket option of this traveller: the item that carries the city selection. */
    class CityTicketOption(item: NovaOfferViewModel) {
        val isChecked: ObservableBoolean? = item.selected
        /**
         * Read once when the option is built, so a later change of city is not reflected.
         */
        val selectedCity: NovaOffer? = item.parentModel?.selectedOffer?.value
        val citySelection: NovaCityOfferViewModel? = item.parentModel
    }

    /**
     * A new option is built on each read, or null when no item carries a city selection.
     */
    val cityTicketOption: CityTicketOption? get() = pendingItem?.let { CityTicketOption(it) }

    /**
     * A fresh list each call, in the order primary, connected, secondary; findSelectedIndex counts
     * positions in this order.
     */
    fun allOfferItems() = ArrayList(primaryItems + connectedItems + secondaryItems)

    /** Selected offers whose city selection is still open; continuing waits until none is left. */
    val blockingItems: List<NovaOfferViewModel>
        get() = allOfferItems().filter { it.selected.get() && it.travellerSelection?.selectionActive?.value == true }

    /** How many seat reservations are mandatory but not part of a valid offer yet (0: none open). */
    val offerStates: androidx.lifecycle.LiveData<Int>
        get() = androidx.lifecycle.MutableLiveData(offerItems.count { it.mandatorySeatReservationState.value == true && !it.offer.isValidMandatorySeatReservation })

    // The position of the selected offer among all offers, or null when none is selected
    fun findSelectedIndex(): Int? = allOfferItems().indexOfFirst { it.selected.get() }.takeIf { it >= 0 }

    /**
     * Selected dog offer price times dogCount plus selected bike offer price times bikeCount; for
     * example, a 500 dog offer with 2 dogs and no bike choice gives 1000.
     */
    fun totalPrice(): Int {
        val primaryTotal = (primaryModel.value?.allOfferItems()?.find { it.selected.get() }?.fromOffer?.price ?: 0) * dogCount
        val secondaryTotal = (secondaryModel.value?.allOfferItems()?.find { it.selected.get() }?.fromOffer?.price ?: 0) * bikeCount
        return primaryTotal + secondaryTotal
    }

    /**
     * Returns the first selected item's offers: hinFahrt, then rueckFahrt if present, then the
     * seat reservations that count.
     */
    fun selectedOffers(): List<NovaOffer> {
        allOfferItems().forEach { item ->
            val selected = item.selected.get()
            val parentModel = item.parentModel
            if (selected) {
                // A seat reservation counts when it is a valid mandatory one or its mandatory
                // state is switched on.
                val offers = offerItems.filter { it.offer.isValidMandatorySeatReservation || it.mandatorySeatReservationState.value == true }.map { it.offer }
                val selectedCityOffer = parentModel?.selectionLiveData?.value?.selectedOffers?.firstOrNull()
                // A chosen city offer takes the place of the item's own offer, and the item's
                // parent model offer then becomes rueckFahrt.
                val hinFahrt = selectedCityOffer ?: item.fromOffer
                val rueckFahrt = if (selectedCityOffer != null) parentModel?.offer else item.toOffer
                return listOfNotNull(hinFahrt, rueckFahrt) + offers
            }
        }
        // Callers must make sure an item is selected before calling this.
        throw IllegalArgumentException("Programming error, no selected offer found")
    }

    /**
     * True only when offers exist, are neither fully covered nor in the ZVV area, the traveller
     * has an abo without Swisspass half fare, no auto extension is already present, and some offer
     * carries an auto extension abo.
     */
    fun isAboApplicable(): Boolean = allOfferItems().isNotEmpty() && !fullyCovered && !travellerOffers.isInZVVArea &&
            traveller.hasAbo && !traveller.hasSwisspassHalfFare && !hasAutoExtension &&
            travellerOffers.firstNotNullOfOrNull { it.autoExtensionAbo } != null


    /**
     * Posts a BB-tagged message built from the first offer's auto extension abo; does nothing when
     * no offer has one.
     */
    fun showAutoExtensionAboInfo(view: View) {
        val leistung = travellerOffers.firstNotNullOfOrNull { it.autoExtensionAbo }
        if (leistung != null) {
            val info = appContext().getString(R.string.timetable_auto_extension_abo_popup)
            val name = leistung.name
            val description = leistung.descriptionLines?.firstOrNull()?.let { firstLine ->
                "[r/][b]$firstLine[/b][r/]"
            }.orEmpty()
            // The description lines in reverse order joined by line breaks, so the first line
            // appears both bold at the top and last here.
            val costInfo = leistung.descriptionLines?.reversed()?.joinToString("[r/]").orEmpty()
            val validityLabel = appContext().getString(
                R.string.abo_validity_label,
                leistung.customerValidFromTime.formatTechnicalDate(),
                currentCalendar().also {
                    it.timeInMillis = leistung.lastValidTime
                    it.add(Calendar.DAY_OF_YEAR, -1)
                }.timeInMillis.formatTechnicalDate()
            )

            val message = "$info\n[b]$name[/b]$description$costInfo[r/][c:g]$validityLabel[/c:g]"
            action.value = MessageState(message)
        }
    }


    /**
     * Flips expanded, updates the spoken label when touch exploration is on, and turns the arrow
     * over 300 ms.
     */
    fun toggleExpanded(view: View) {
        expanded.set(!expanded.get())
        if (accessibilityManagerLazy.value.isTouchExplorationEnabled) {
            if (expanded.get()) {
                accessibilityLabel.set(appContext().getString(R.string.arrow_show_accessibility))
            } else {
                accessibilityLabel.set(appContext().getString(R.string.arrow_hide_accessibility))
            }
        }
        // Expanding turns the arrow from 0 to -180 degrees; collapsing swaps the pair to run from
        // -180 back to 0.
        var animation = (0.0f to -180.0f)
        if (!expanded.get()) {
            animation = swapPair(animation)
        }
        val (startRotation, endRotation) = animation
        val animator = ObjectAnimator.ofFloat<View>(view.findViewById(R.id.expand), View.ROTATION, startRotation, endRotation)
        animator.duration = 300
        animator.start()
    }

}
