/*
 * Backs a traveller picker. The constructor picks a SelectionConfig from the requester's runtime
 * type, seeds the selection from the persons passed in, then loads travellers in viewModelScope.
 * loadTravellers refreshes the repository cache, trims the selection to travellers that still pass
 * the config, and publishes one item view model per traveller, all sharing the selection LiveData.
 * selectTraveller saves a traveller and reloads, and onCleared writes the cached list back outside
 * viewModelScope.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

class TravellerSelectionViewModel(
    application: Application,
    selectedTravellersList: MutableList<Traveller>,
    private val requester: CicoBase
) : BaseViewModel(application) {

    val resultTravellers = MutableLiveData<List<TravellerSelectionItemViewModel>>()
    /**
     * Filled by loadTravellers and null until the first load finishes; onCleared saves whatever it
     * holds.
     */
    var cachedTravellers: List<Traveller>? = null
    private set

    /**
     * Same list instance the caller passed, not a copy; here it is only read to seed the
     * selection.
     */
    val selectedTravellers = selectedTravellersList
    val selectedTravellersLiveData = MutableLiveData<MutableList<Traveller>>(mutableListOf())

    /**
     * Counted once from the constructor list; nothing in this class updates these counts
     * afterwards.
     */
    val bikeCount = MutableLiveData(selectedTravellersList.count { it.isBike })
    val dogCount = MutableLiveData(selectedTravellersList.count { it.isDog })

    /**
     * Null sources count as zero, so 2 selected travellers, no bike value and 1 dog give 3.
     */
    val summaryLiveData = CombinedLiveData(arrayOf(
        selectedTravellersLiveData,
        bikeCount,
        dogCount)) {
        // The summary is the number of selected travellers, bikes and dogs together.
        (it[0] as List<*>?).orEmpty().size + ((it[1] as Int?) ?: 0) + ((it[2] as Int?) ?: 0)
    }

    /**
     * Chosen once from the requester's runtime type; any other type throws
     * NoWhenBranchMatchedException, so a new requester kind needs its own branch.
     */
    val selectionState = when (requester) {
        is MultipleTravellerRequester -> SelectionConfig(
            MultipleTravellerRequester, false, null, SelectionRule(0), 0, 0, 0,
            { halfTaxCheck(it) },
            { it.isPerson }
        )
        is SingleTravellerRequester -> SelectionConfig(
            SingleTravellerRequester, true, SelectionRule(2), null, 0, 0, 0,
            { it.isPerson },
            { it.isPerson },
            selectionMode = SelectionMode.MULTIPLE
        )
        is CicoLimits -> {
            // Held as a Lazy, so its value is fetched only when one of the predicates below first
            // runs.
            val cicoService: Lazy<CicoPaymentService> = n0.c_2.J(CicoPaymentService::class.java)
            SelectionConfig(
                requester, false, null, null,
                requester.maxHumans, requester.maxBikes, requester.maxDogs,
                { cicoService.value.isEligible(it) },
                { cicoService.value.isEligible(it) }
            )
        }
        is MulticardItem -> SelectionConfig(
            requester, false, null, null, requester.multicard.availableTickets, 0, 0,
            { requester.multicard.isTravellerSelectable(it) },
            { requester.multicard.isTravellerSelectable(it) }
        )
        is TicketShop -> SelectionConfig(
            requester, requester.preselectMainTraveller, null, SelectionRule(1), 0, 0, 0,
            { requester.isValidFor(it) },
            { requester.isValidFor(it) }
        )
        else -> throw NoWhenBranchMatchedException()
    }

    internal val selectionRules get() = selectionState

    init {
        val newSelection = selectedTravellers
            .filter { it.isPerson }
            .toMutableList()
        // Only persons are seeded; in single mode just the first one is kept, and with no person
        // the selection stays the empty list.
        if (selectionState.selectionMode == SelectionMode.SINGLE) {
            newSelection.firstOrNull()?.let { first ->
                selectedTravellersLiveData.value = mutableListOf(first)
            }
        } else {
            selectedTravellersLiveData.value = newSelection
        }
        // Runs on viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            loadTravellers()
        }
    }

    fun selectTraveller(traveller: Traveller) {
        val multicard: Multicard? = (requester as? MulticardItem)?.multicard
        viewModelScope.launch {
            travellerRepository.saveTraveller(traveller)
            loadTravellers()
        }
    }

    suspend fun loadTravellers() {
        val travellerRepository = this.travellerRepository
        // The cache is reloaded only when empty or stale, but the merged list is always read again
        // below to build the items.
        val cacheIsStale = travellerRepository.refreshTravellersIfStale()
        if (cachedTravellers == null || cacheIsStale) {
            cachedTravellers = travellerRepository.getTravellersMerged()
        }
        val travellers = travellerRepository.getTravellersMerged()

        // Keep a traveller selected only if it is still known and still selectable
        val selectedTravellers = selectedTravellersLiveData
            .apply {
                // Walks the repository list, so the new selection follows repository order and
                // drops selected travellers no longer present; e.g. selection [A, B], repository
                // [B, C, A], B failing headerContent and not main, gives [A].
                val newSelection = mutableListOf<Traveller>()
                travellers.forEach { traveller ->
                    if (value?.map { it.uuid }?.contains(traveller.uuid) == true) {
                        if (selectionState.headerContent(traveller)) {
                            newSelection.add(traveller)
                        } else
                        if (selectionState.isVisible && traveller.isMain) {
                            newSelection.add(traveller)
                        }
                    }
                }
                // Set at once, so the item view models below read the new selection when built.
                value = newSelection.toMutableList()
            }

        // Each item receives the selection LiveData itself, since apply returns its receiver, so
        // all items share one selection.
        resultTravellers.postValue(travellers.map {
            TravellerSelectionItemViewModel(
                it,
                selectionState.headerContent(it),
                selectedTravellers,
                selectionState
            )
        })
    }

    /**
     * viewModelScope is cancelled by now, so saving runs on appScope in the main context; the
     * saved list is null if no load finished.
     */
    override fun onCleared() {
        super.onCleared()
        val travellerRepository = this.travellerRepository
        val travellers = cachedTravellers
        appScope.launch(getMainContext()) {
            travellerRepository.saveTravellers(travellers)
        }
    }

}
