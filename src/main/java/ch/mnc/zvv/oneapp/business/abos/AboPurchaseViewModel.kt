/*
 * Holds the state of an abo purchase: the offers, the chosen duration segment and class, the
 * valid-from time, the traveller, and busy and error flags. Construction derives the segments and
 * default class from the offers and starts a coroutine that waits for the base load, then selects
 * an offer. loadOffers refetches offers and refills the offer list in place. Every path ends in
 * submitIfReady, which launches SelectOfferSuspend once a traveller, offers, segment and class are
 * all present.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.common.NovaOffersBaseViewModel
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.map.models.createFilter
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.helpers.groupByRelation
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import di.lazyInject as inject

class AboPurchaseViewModel(private val application: Application, novaOffers: List<NovaOffer>, val novaOrder: NovaOrder, private val preselectedOffers: List<NovaOffer>): NovaOffersBaseViewModel(application, novaOffers) {
    private val offersServiceHolder = inject<NovaOffersService>()
    val travellerLiveData = MutableLiveData<Traveller?>()

    val periodSegments: List<PeriodSegment>
    val periodSegmentsLiveData: MutableLiveData<PeriodSegment>

    val klassLiveData: MutableLiveData<ProductOptionsClass>

    val filterSources: List<MutableLiveData<*>>

    val validFromLiveData: MutableLiveData<Long?>
    val busyLiveData: MutableLiveData<Boolean?>
    val errorLiveData: MutableLiveData<String?>

    val hasMultipleDurationsLiveData: MutableLiveData<Boolean>
    val hasMultipleClassesLiveData: MutableLiveData<Boolean>

    val isNewPurchase: Boolean = novaOrder.saleFunnel != SaleFunnel.Renew

    val initJob: Job

    // The header lines of the selected offer.
    val descriptionLines = MyObservableArrayList<DescriptionLineViewModel>()

    // The summary's notes under the offer: the first offer's via lines.
    val attributeNotes = MyObservableArrayList(novaOffers.firstOrNull()?.descriptionViaLines.orEmpty().map { DescriptionLineViewModel(application, it, true) })

    // Set by a screen that shows the summary with its own close button.
    var showCloseButton = false

    val validFromFilter: MutableLiveData<MapZonesFilter?> = MutableLiveData(null)
    /**
     * True only while validFromFilter holds a filter, so a null from createFilter in init keeps it
     * false.
     */
    val validFromDisplay: LiveData<Boolean> = validFromFilter.map { filter ->
        filter != null
    }

    init {
        // groupBy keeps keys in first-seen order, so offers of 1, 12, 1 and 3 months give segments
        // of 1 and 12 months; first() below throws when there are no offers.
        this.periodSegments = novaOffers.groupBy { PeriodSegment(it.durationValue, it.durationUnit) }.keys.take(2)
        this.periodSegmentsLiveData = MutableLiveData(periodSegments.first())

        val klassValue = MutableLiveData<ProductOptionsClass>()
        val klasses = novaOffers.distinctBy { it.klass }
        // A single class across all offers is preselected; several classes default to Class2.
        klassValue.value = if (klasses.size == 1) klasses.first().klass else ProductOptionsClass.Class2
        this.klassLiveData = klassValue

        this.filterSources = listOf(periodSegmentsLiveData, klassLiveData)

        this.validFromLiveData = MutableLiveData(novaOffers.first().validFromTime)
        this.busyLiveData = MutableLiveData(false)
        this.errorLiveData = MutableLiveData()
        // Distinct durations count, so 1 month and 3 months are two segments and this is true.
        this.hasMultipleDurationsLiveData = MutableLiveData(periodSegments.size > 1)
        this.hasMultipleClassesLiveData = MutableLiveData(novaOffers.distinctBy { it.klass }.size > 1)

        // The coroutine reads fields assigned above, so launching it earlier could reach them
        // unassigned.
        this.initJob = viewModelScope.launch { InitCoroutine() }

        validFromFilter.value = MapZonesFilter.createFilter(novaOrder, novaOffers)
    }

    /**
     * Copies the traveller's birthdate into the order, then sets valid_from or removes it when
     * validFrom is null.
     */
    suspend fun loadOffers(validFrom: Long?, filterSelected: Boolean) {
        travellerLiveData.value?.let { novaOrder.setTravellerBirthdate(it) }
        if (validFrom != null) {
            novaOrder.requestParams["valid_from"] = validFrom.toString()
        } else {
            novaOrder.requestParams.remove("valid_from")
        }

        val requestParams = novaOrder.requestParams
        // An order with a leistung_id fetches renewal offers, otherwise regular offers; a null
        // result leaves offers, busy flag and valid-from unchanged.
        val newOffers = if (requestParams.containsKey("leistung_id")) {
            offersServiceHolder.value.getRenewalOffers(requestParams)
        } else {
            offersServiceHolder.value.getOffers(requestParams)?.offers
        }

        newOffers?.let { offers ->
            val oldOffers = this.novaOffers
            // Keep the offers of the relation group that was shown before
            val oldGroupKey = groupByRelation(null, oldOffers).firstOrNull()?.groupKey
            // If the shown offers' first relation group has key K and the new offers group into K
            // and L, only K's offers are kept; with no K, all new offers are kept.
            val newGroupOffers = groupByRelation(null, offers).find { it.groupKey == oldGroupKey }?.offers ?: offers
            // With filterSelected, only new offers matching a current one by isSameOffer survive,
            // and counts must agree: 3 current offers with 2 matches posts "3 <> 2" and keeps the
            // current list.
            val finalOffers = if (filterSelected) newGroupOffers.filter { newOffer -> oldOffers.any { newOffer.isSameOffer(it) } } else newGroupOffers
            if (filterSelected && oldOffers.size != finalOffers.size) {
                errorLiveData.postValue("Internal error, dissimilar offers amount found - ${oldOffers.size} <> ${finalOffers.size}")
            } else {
                // Clears and refills the base class's offer list in place, then reselects from it.
                oldOffers.clear()
                oldOffers.addAll(finalOffers)

                submitIfReady()
                validFromLiveData.value = validFrom ?: currentCalendar().timeInMillis
            }
        }
    }

    /**
     * Without a traveller nothing happens, not even a busy reset.
     */
    fun submitIfReady() {
        travellerLiveData.value?.let { traveller ->
            if (novaOffers.isNotEmpty() && periodSegmentsLiveData.value != null && klassLiveData.value != null) {
                novaOrder.selectedTravellerOffers = null
                viewModelScope.launch { SelectOfferSuspend(this@AboPurchaseViewModel, traveller).run() }
            } else {
                // Missing offers, segment or class end the busy state without selecting.
                busyLiveData.value = false
            }
        }
    }

    /** Reruns the offer selection after a change of period, class or valid-from filter. */
    fun filter() = submitIfReady()

    /** The travellers changed: the offer for the traveller is selected again. */
    fun updateTariffCombinationHolder() = submitIfReady()

    /** A new valid-from day: the offers are fetched again for it. */
    suspend fun updateCriteria(validFrom: Long?, filterSelected: Boolean) = loadOffers(validFrom, filterSelected)

    /** Waits for the main traveller, takes it as the traveller when none is set, then selects an offer. */
    private suspend fun InitCoroutine() {
        // ready and loadResult come from the base view model; a traveller set before loading
        // finishes is kept.
        ready.join()
        if (travellerLiveData.value == null) travellerLiveData.value = loadResult.value
        submitIfReady()
    }
}
