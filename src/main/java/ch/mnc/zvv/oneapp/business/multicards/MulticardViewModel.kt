/*
 * Holds the state of one multicard's detail screen: the loaded card, the stop and travellers
 * chosen for a ride, loading flags and derived title and enabled states. Construction starts
 * refreshData, which loads the card in the background. The chosen travellers, expanded by
 * flattenTravellerRows and enriched with their owners' data, go into loadTicketsForStop, which
 * fetches tickets for the ride. Fetched tickets are tagged with the card's access token and
 * stored, followed by a change notice on the main thread and a refresh. resync instead replaces
 * all stored tickets of the card, and resyncInProgress keeps two resyncs from overlapping.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketViewModel
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.extensions.backgroundContext
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.databinding.BaseObservable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MulticardViewModel(
    application: Application,
    @JvmField
    val multicard: Multicard
) : BaseViewModel(application) {

    @JvmField
    val stopState = MutableLiveData<Stop>()
    @JvmField
    val transactionState = MutableLiveData<Stop>()
    @JvmField
    val travellerRows = MyObservableArrayList<TravellerTicketViewModel>()
    @JvmField
    val multicardObservable = MulticardObservable(this)

    @JvmField
    val confirmEnabled = MulticardsCountState(this, arrayOf(multicardObservable))
    @JvmField
    val refundRequest = MutableLiveData<List<Ticket>>()
    val multicardLiveData = MutableLiveData<Multicard>()
    /**
     * Set while the phone flow loads; null counts as not loading.
     */
    val isLoading = MutableLiveData(false)
    /**
     * Recomputed from isRefundedOrCancelled, with isLoading and multicardLiveData as its sources.
     */
    @JvmField
    val combinedState = CombinedLiveData<Boolean>(arrayOf(isLoading, multicardLiveData)) { isRefundedOrCancelled }
    @JvmField
    val descriptionItems =
        MyObservableArrayList(multicard.descriptionLines.map {
            DescriptionLineViewModel(
                application,
                it,
                true
            )
        })
    @JvmField
    val titleRes = if (multicard.purchaseTime != null) {
        // Purchases on or after the cutoff get the one-year-validity title; earlier purchases, or
        // a missing purchase time, get the general title. The !! throws if the literal fails to
        // parse.
        if (multicard.purchaseTime!! >= "2021-12-15".parseIsoDate()!!) {
            R.string.multicard_one_year_validity_mfk_devaluations_title
        } else {
            R.string.multicard_my_mkf_devaluations_title
        }
    } else {
        R.string.multicard_my_mkf_devaluations_title
    }

    /**
     * Initializers run in declaration order, so the load starts after the fields above exist but
     * before extraRows and the two flags below are assigned.
     */
    init {
        refreshData()
    }

    @JvmField
    val extraRows = MyObservableArrayList<MulticardDetailViewModel>()
    var resyncInProgress = false
    var loadFailed = false

    /**
     * Sets loadFailed to true when the fetch yields nothing and to false after a full success.
     */
    suspend fun loadTicketsForStop(
        fm: androidx.fragment.app.Fragment,
        notifyProgressChange: ActivityResultLauncher<Intent>,
        paymentState: androidx.databinding.ObservableField<String>,
        code: Stop?,
        it: String?
    ) {
        val travellers = travellerRepository.getTravellersMerged()
        // Owner data of every selected traveller, keyed by its position in the flattened rows
        val requestData: MutableMap<String, Any?> =
            flattenTravellerRows().foldIndexed(mutableMapOf()) { index: Int, map, row ->
                var traveller: Traveller? = row
                // Rows with an owner, such as dog and bicycle rows, take the owner's data; if no
                // merged traveller matches, nothing is written for that index.
                if (row.ownerUuid != null) {
                    traveller = travellers.firstOrNull { traveller -> traveller.uuid == row.ownerUuid }
                }
                if (traveller != null) {
                    map["person${index}_firstname"] = traveller.firstname
                    map["person${index}_lastname"] = traveller.lastname
                    // Needs loadResult to hold a value; the !! throws otherwise.
                    map["person${index}_mainuser"] = row.uuid == loadResult.value!!.uuid
                    traveller.birthdate?.let { map["person${index}_birthdate"] = it.toLong() }
                    traveller.customerNumber?.let { map["person${index}_clientnumber"] = it }
                }
                map
            }
        // On failure the exception is mapped to an error result and handed to ResyncResultHandler;
        // null entries in a successful result are dropped.
        val purchaseTickets = loadData(
            { FetchMulticardTickets(
                this,
                requestData,
                code,
                it
            ).fetch() },
            { result -> result.exceptionOrNull()?.let { ApiClient.mapToErrorResult(it) }?.let { ResyncResultHandler(
                paymentState,
                notifyProgressChange,
                fm,
                code,
                this
            ).handle(it) }; false }
        )?.filterNotNull()
        if (purchaseTickets == null) {
            loadFailed = true
            return
        }
        purchaseTickets.forEach { ticket ->
            ticket.multicardTransactionAccessToken = multicard.transactionAccessToken
        }
        ticketRepository().addTickets(purchaseTickets)
        // A given stop becomes the card's stored origin didok, which the click listener later
        // passes to the stop search.
        if (code != null) {
            multicard.apply {
                didokFrom = code.didok
                multicardRepository.storeMulticard(this)
            }
        }
        // The change notice runs on the main thread; the refresh then reloads the card in the
        // background.
        withContext(Dispatchers.Main) { notifyChangeCoroutine(this@MulticardViewModel) }
        refreshData()
        loadFailed = false
    }

    fun isStopSelectionAvailable(): Boolean {
        // The product type check matches substrings, so any type containing "lokalnetz" also
        // enables stop selection.
        var result = multicard.needDepartureStop || multicard.kurzstrecke || multicard.lokalnetz != null
        if (!result){
            val productTypes = listOf("kurzstrecke", "lokalnetz")
            result = productTypes.any {
                multicard.productType?.contains(it) == true
            }
        }
        return result
    }

    /**
     * Rows [person count 1, dog count 2] give [person, dog, dog].
     */
    fun flattenTravellerRows(): ArrayList<Traveller> {
        val flatRows = ArrayList<Traveller>()
        for (row in travellerRows) {
            val list = ArrayList<Traveller>(row.count)
            for (i in 0 until row.count) {
                list.add(row.traveller)
            }
            flatRows.addAll(list)
        }
        return flatRows
    }


    /**
     * True while loading, or when the loaded card is refunded or cancelled, or when the
     * constructed card is manually refunded.
     */
    val isRefundedOrCancelled: Boolean
        get() = isLoading.value == true || multicardLiveData.value?.refunded == true || multicardLiveData.value?.isCanceled == true || multicard.manuallyRefunded

    fun refreshData() {
        viewModelScope.launch(backgroundContext()) { loadMulticard(); notifyDataChanged() }
    }

    suspend fun resync() {
        // A call made while another resync runs returns at once without loading.
        if (resyncInProgress) {
            Timber.d("resync in progress, do not trigger one more")
            return
        }
        resyncInProgress = true
        val tickets = loadData(
            { loadTickets() }
        )?.filterNotNull()
        // On a failed load the flag is cleared and the stored tickets stay untouched.
        if (tickets == null) {
            resyncInProgress = false
            return
        }
        tickets.forEach { ticket -> ticket.multicardTransactionAccessToken = multicard.transactionAccessToken }
        val transactionAccessToken =
            multicard.transactionAccessToken
        // Replace the stored tickets of this multicard with the fetched ones
        ticketRepository().deleteMulticardTickets(transactionAccessToken)
        ticketRepository().addTickets(tickets)
        withContext(Dispatchers.Main) { notifyChangeCoroutine(this@MulticardViewModel) }
        refreshData()
        resyncInProgress = false
    }


    /** The departure stop chosen for the next ride, by name and didok. */
    val chosenStopName = MutableLiveData<String?>()
    var chosenStopDidok: Int? = null

    /** A stop click asks to validate a ride from the stop, with the zones as request key. */
    val stopClickEvent = MutableLiveData<Pair<Stop?, String?>>()

    /** The stop used while none is chosen: no didok and no name. */
    val fakeStop: Stop
        get() = Stop(0, "", 0.0, 0.0, false, false, false, false, "")

    /** True once the rows hold as many travellers as the card has tickets left. */
    val allTravellersSelected: Boolean
        get() = flattenTravellerRows().size >= multicard.availableTickets

    /**
     * The didok is kept outside LiveData; only the name is observable.
     */
    fun saveStopName(name: String?, didok: Int?) {
        chosenStopName.value = name
        chosenStopDidok = didok
    }

    /** The travellers picked for the ride. */
    fun saveTravellers(picked: List<Traveller>) {
        // Persons pass through as single rows; dogs and bicycles are passed only as counts.
        updateTravellerRows(picked.filter { it.isPerson }, picked.count { it.isDog }, picked.count { it.isBike })
    }

    /** Confirming validates a ride from the current stop, or else from the departure stop chosen in the stop search. */
    fun saveChanges() {
        // The current stop wins; otherwise a nonzero chosen didok becomes a stop with that didok
        // and name. With neither, the event carries a null stop. The request key is always null
        // here.
        stopClickEvent.value = (stopState.value ?: chosenStopDidok?.takeIf { it != 0 }?.let { fakeStop.copy(didok = it, name = chosenStopName.value.orEmpty()) }) to null
    }

    fun updateTravellerRows(tps: List<Traveller>, dogs: Int, bicycles: Int) {
        // Dogs share one row whose count is the number picked, owned by the loaded user; the card
        // must allow dogs, or no row is added.
        val dog = Traveller(
            ownerUuid = loadResult.value?.uuid,
            type = TravellerType.DOG
        )
        val dogRows =
            if (dogs > 0 && multicard.isTravellerSelectable(dog)) {
                listOf(
                    TravellerTicketViewModel(
                        getApplication(),
                        dog,
                        count = dogs
                    )
                )
            } else {
                emptyList()
            }
        val bicycle = Traveller(
            ownerUuid = loadResult.value?.uuid,
            type = TravellerType.BICYCLE
        )
        val bicycleRows =
            if (bicycles > 0 && multicard.isTravellerSelectable(bicycle)) {
                listOf(
                    TravellerTicketViewModel(
                        getApplication(),
                        bicycle,
                        count = bicycles
                    )
                )
            } else {
                emptyList()
            }

        // Persons the card does not allow are dropped.
        val personRows = tps
            .filter { traveller -> multicard.isTravellerSelectable(traveller) }
            .map {
                TravellerTicketViewModel(
                    getApplication(),
                    it
                )
            }

        // Bicycles come first, then dogs, then persons, and flattenTravellerRows keeps this order,
        // so it decides the personN indices in the ticket request.
        val rowsToUpdate = bicycleRows + dogRows + personRows
        travellerRows.replaceAll(rowsToUpdate)
        // Notifies observers of multicardObservable, which confirmEnabled is built on.
        multicardObservable.notifyChange()
    }

}
