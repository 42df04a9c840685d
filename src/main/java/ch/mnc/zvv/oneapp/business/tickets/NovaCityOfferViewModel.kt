/*
 * Holds a city-offer selection and the LiveData a screen derives from it. Two flags record whether
 * the start and end city are chosen. They feed a mediator for enabling the start city and a price
 * mediator whose maps give the city labels and headers. Property initializers and the init block
 * run in declaration order, so each source is declared above the mediator that reads it.
 * saveSelection writes the flags back into the selection object and republishes it.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.profile.ProfileSwitchFunction
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.NovaCityOffer
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.business.tickets.TicketsStateUpdater as CitySelectionUpdate
import ch.mnc.zvv.oneapp.business.tickets.ErrorLambda as CitySelectionPriceChange
import ch.mnc.zvv.oneapp.business.tickets.CityPriceDiffFunction as CityHeaderMapper

class NovaCityOfferViewModel(
    application: Application,
    initialOption: NovaCityOfferSelection,
    @JvmField val callbacks: TicketCallbacks,
    val offer: NovaOffer? = null,
    val isEditingOffer: Boolean = false) : BaseViewModel(application) {

    @JvmField
    val selectionLiveData: MutableLiveData<NovaCityOfferSelection> = MutableLiveData(initialOption)
    /**
     * When editing an offer, both flags start as false whatever the selection says; otherwise they
     * copy its selectedCityStart and selectedCityEnd, with false when a flag has no value.
     */
    val startCitySelected = MutableLiveData(initialOption.selectedCityStart.takeUnless { isEditingOffer } ?: false)
    @JvmField
    val endCitySelected = MutableLiveData(initialOption.selectedCityEnd.takeUnless { isEditingOffer } ?: false)
    /** Whether the chosen offers need an extra ticket; the city checkboxes' handler sets it. */
    val extraTicketNecessary = MutableLiveData(false)
    /** Fires each time a start or end city is confirmed. */
    val confirmationEvent = ConfirmationEvent()

    /**
     * emit sets the same Unit each time, and LiveData notifies its observers on every set, so
     * repeated emits each reach them; emit must run on the main thread because it sets the value
     * directly.
     */
    class ConfirmationEvent : MutableLiveData<Unit>() {
        fun emit() {
            value = Unit
        }
    }
    /** True while the start or the end city is still to be chosen. */
    val selectionActive: LiveData<Boolean>
        get() = MutableLiveData(startCitySelected.value != true || endCitySelected.value != true)

    /** False while a city is still to be chosen. */
    val isResolved: LiveData<Boolean>
        get() = MutableLiveData(selectionActive.value != true)

    /**
     * A MediatorLiveData only listens to its sources while it is observed itself, so the two city
     * flags update this value only while something observes it.
     */
    val startCityEnabled = MediatorLiveData<Boolean>().apply {
        val update = CitySelectionUpdate(this as MutableLiveData<Any?>, this@NovaCityOfferViewModel, 0)
        addSource(startCitySelected, FunctionObserver(CitySelectionChange(update, 0), 22))
        addSource(endCitySelected, FunctionObserver(CitySelectionChange(update, 1), 22))
    }
    /**
     * Declared above init because the init block adds it as a source; placed below init, it would
     * still be null when addSource runs.
     */
    val selectedOffer = MutableLiveData<NovaOffer?>(null)
    val isPriceIncluded = MutableLiveData(true)

    val startCityLabel: LiveData<String?>

    @JvmField
    val endCityLabel: LiveData<String?>

    val startCityHeader: LiveData<String?>

    val endCityHeader: LiveData<String?>

    init {
        // Recomputed whenever the offer or one of the city selections changes
        val selectionPrice = MediatorLiveData<Int>()
        // Seeded with 0 so the four texts mapped from it have a value as soon as they are
        // observed.
        selectionPrice.value = 0
        val update = CitySelectionUpdate(selectionPrice as MutableLiveData<Any?>, this, 1)
        selectionPrice.addSource(selectedOffer, FunctionObserver(BoardActionHandler(update, 23) as (Any?) -> Unit, 22))
        selectionPrice.addSource(startCitySelected, FunctionObserver(CitySelectionPriceChange(this, update, 0) as (Any?) -> Unit, 22))
        selectionPrice.addSource(endCitySelected, FunctionObserver(CitySelectionPriceChange(this, update, 1) as (Any?) -> Unit, 22))
        startCityLabel = selectionPrice.map(ProfileSwitchFunction(14)) as LiveData<String?>
        endCityLabel = selectionPrice.map(ProfileSwitchFunction(13)) as LiveData<String?>
        startCityHeader = selectionPrice.map(CityHeaderMapper(this, 0))
        endCityHeader = selectionPrice.map(CityHeaderMapper(this, 1))
    }

    /** Set by the offer items that carry this selection. */
    val totalPrice = MutableLiveData<Int>()

    /** The price of the selection as text, free when it is 0. */
    val priceText: MutableLiveData<String> = MediatorLiveData<String>().apply {
        // priceText stays unset until totalPrice is first set; a price of 12 shows the formatted
        // price, while 0 or below shows the free text.
        addSource(totalPrice) { price ->
            value = if (price > 0) {
                UiHelpers.requireAppContext().getString(R.string.price_with_currency, price.formatCoordinate())
            } else {
                UiHelpers.requireAppContext().getString(R.string.price_free)
            }
        }
    }

    /** One line of the summary of this selection. */
    class SummaryLine(val summary: String)

    val summaryLines: List<SummaryLine>
        get() = getDescriptionLines().map { SummaryLine(it.text) }

    /**
     * The offer price counts only while isPriceIncluded is true or unset. An offer price of 20 and
     * a price of 5 give 25, with isPriceIncluded false they give 5, and no offer with a null price
     * gives 0.
     */
    fun getTotalPrice(price: Int?): Int {
        val base = if (isPriceIncluded.value ?: true) offer?.price else null

        return (base ?: 0) + (price ?: 0)
    }

    fun getDescriptionLines(): List<DescriptionLine> {
        val baseLines = offer?.descriptionHeaderLines ?: listOf()
        // Uses the first city offer whose first nova offer has city header lines; if none has
        // them, no city lines are added.
        val cityLines = getCityOffers().firstNotNullOfOrNull { it.novaOffers.firstOrNull()?.cityHeaderLines } ?: listOf()

        val validityLine = DescriptionLine(UiHelpers.requireAppContext().getString(R.string.offer_validity_duration, selectionLiveData.value?.durationText))
        // The validity line always leads, followed by the city lines and then the offer's header
        // lines.
        return listOf(validityLine) + cityLines + baseLines
    }

    fun getCityOffers(): List<NovaCityOffer> {
        return selectionLiveData.value?.cityOffers ?: listOf()
    }

    fun saveSelection() {
        val novaCityOfferSelection = selectionLiveData.value

        novaCityOfferSelection?.selectedCityStart = startCitySelected.value ?: false
        novaCityOfferSelection?.selectedCityEnd = endCitySelected.value ?: false

        // Assigning the same, now updated object back makes observers run again; with no selection
        // nothing is written and the value stays null.
        selectionLiveData.value = novaCityOfferSelection
    }
}
