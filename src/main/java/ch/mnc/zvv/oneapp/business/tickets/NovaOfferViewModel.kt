/*
 * Turns one ticket offer, or an outbound and return pair, into the display state of one selectable
 * list item. The description lines stack the header lines of both offers with a blank line between
 * them, then a validity line and an optional note for class upgrades or the nine o'clock day pass.
 * The price is the sum of both offers, unless a parent city model is present, in which case its
 * shared price LiveData is reused. The selectOffer method reports selection through the callback,
 * and writeErrors checks that selection against the parent's selectionActive state.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ui.support.requireAppContext
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.formatTime
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.PeriodSegment

class NovaOfferViewModel(
    application: Application,
    @JvmField
    val fromOffer: NovaOffer?,
    val toOffer: NovaOffer?,
    val onOfferSelected: (NovaOfferViewModel) -> Unit,
    val onRefresh: (String) -> Unit,
    initiallySelected: Boolean,
    @JvmField
    val parentModel: NovaCityOfferViewModel?
) : BaseViewModel(application) {

    /**
     * A null fromOffer yields an empty list, and toOffer is then ignored even when it is set.
     */
    val descriptionLines: MyObservableArrayList<DescriptionLineViewModel> = fromOffer?.let {
        val lines = it.descriptionHeaderLines.map { descriptionLine ->
            DescriptionLineViewModel(
                application,
                descriptionLine,
                false
            )
        }.toMutableList()

        // The blank line keeps the return offer's headers visually apart from the outbound ones.
        toOffer?.let { toOffer ->
            lines.add(
                DescriptionLineViewModel(
                    application,
                    DescriptionLine(""),
                    false
                )
            )
            // toCollection appends into the existing lines list, so the return headers follow the
            // blank line.
            toOffer.descriptionHeaderLines.map { descriptionLine ->
                DescriptionLineViewModel(
                    application,
                    descriptionLine,
                    false
                )
            }.toMutableList().toCollection(lines)
        }

        val durationText = PeriodSegment(it.durationValue, it.durationUnit).display()
        // Inside this lambda, it is the departure and arrival pair, not the offer. The supersaver
        // text takes the date and time of the first element and the time of the second; without a
        // pair, the validity duration is shown instead.
        val toText = it.relationDepartureAndArrival?.let {
            requireAppContext().getString(
                R.string.tickets_shop_specific_ticket_info_supersaver,
                it.first.formatTechnicalDate(),
                it.first.formatTime(),
                it.second.formatTime()
            )
        }
            ?: requireAppContext().getString(
                R.string.offer_validity_duration,
                durationText
            )
        lines.add(
            DescriptionLineViewModel(
                application, DescriptionLine(toText), false
            )
        )

        // The class upgrade is checked first, so an offer flagged both ways gets only the class
        // upgrade note.
        val fragment = when {
            it.isTimetableClassUpgrade ->
                requireAppContext().getString(R.string.timetable_validity_info_class_upgrade)
            it.isNineHoursDayPassOffer ->
                requireAppContext().getString(R.string.timetable_validity_info_9_oclock_daypass)
            else ->
                null
        }

        fragment?.let {
            lines.add(DescriptionLineViewModel(application, DescriptionLine(it), false))
        }

        MyObservableArrayList(lines)
    }
        ?: MyObservableArrayList()

    /**
     * Null when there is no parent model.
     */
    val summaryLines = parentModel?.summaryLines?.map { show ->
        DescriptionLineViewModel(application, DescriptionLine(show.summary), false)
    }

    /** The city selection this offer belongs to, or null for a plain offer. */
    val travellerSelection: NovaCityOfferViewModel? get() = parentModel

    /**
     * A missing offer or price counts as zero, so a 500 outbound with no return offer gives 500.
     */
    val totalPrice: Int = (fromOffer?.price ?: 0) + (toOffer?.price ?: 0)
    /**
     * With a parent, this is the parent's own LiveData instance, so changes to it show on both.
     * Otherwise it holds fixed text: the price with currency when the total is above zero, and the
     * free label for zero or below.
     */
    val priceText: MutableLiveData<String> = parentModel?.priceText?.let { textLive ->
        textLive
    } ?: MutableLiveData(
        if (totalPrice > 0) {
            requireAppContext().getString(R.string.price_with_currency, totalPrice.formatCoordinate())
        } else {
            requireAppContext().getString(R.string.price_free)
        }
    )

    /** True when this item carries a city selection. */
    val isCityOffer: Boolean get() = parentModel != null
    val showDivider = MutableLiveData(false)

    /** Sort key: plain offers first, then savers, then city offers. */
    val ordinal: Int get() = when {
        // The city check comes first, so a city offer that is also a saver sorts as 2.
        isCityOffer -> 2
        anySaverOffer -> 1
        else -> 0
    }

    /** A selected city offer whose city is still to be chosen reports one error. */
    fun writeErrors(items: List<NovaOfferViewModel>): List<String> =
        if (this in items && selected.get() && parentModel?.selectionActive?.value == true) {
            listOf(requireAppContext().getString(R.string.tickets_city_ticket_require_a_city))
        } else {
            emptyList()
        }

    /** Opening the item selects it. */
    fun onOpen() = selectOffer()

    /**
     * The callback runs before the flag is set, so it still reads this item's previous selected
     * state.
     */
    fun selectOffer() {
        onOfferSelected(this)
        selected.set(true)
    }

    val selected = ObservableBoolean(initiallySelected)
    val anySaverOffer = fromOffer?.isAnySaverOffer ?: false

    @get:JvmName("offerApplication")
    val application = application
    val messageInfo = fromOffer?.messageInfo
    /**
     * Always false when fromOffer is null.
     */
    val hasMessage = messageInfo != null

    val enabled = MutableLiveData(true)

    /**
     * Init blocks run in textual order after the initializers above, so totalPrice is already
     * computed here; the parent's total is written only when fromOffer exists.
     */
    init {
        parentModel?.let {
            if (fromOffer != null) {
                it.totalPrice.value = totalPrice
            }
        }
    }
}
