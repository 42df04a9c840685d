/*
 * Holds the timetable search screen's state and runs trip searches and paging. The stop, option
 * and time fields are observables for data binding, derived holders are built over them, and a
 * second set of aliases exposes them under the binding's names. loadTrips checks the stops,
 * updates the search label, stores the connection of a fresh search, gathers traveller data for
 * prices and requests trips. handleTripResponse then keeps the scroll tokens, drops trips whose
 * context recon was seen before, merges the page into tripsLiveData and may start a price fetch.
 * Paging depends on the tokens that an earlier response left.
 */
package ch.mnc.zvv.oneapp.business.timetable

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.formatTime
import ch.mnc.zvv.oneapp.extensions.formatTimetableDate
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ui.support.UiHelpers
import app.network.ApiClient

class TimetableViewModel(app: Application) : BaseViewModel(app) {


    /**
     * This callback always starts a fresh search (null), never a paging request, without the
     * connections seen before (a new time can list some of them again).
     */
    val tripSearch = TravelTimeViewModel(app, { suspend { clearAndReloadTrips(); Unit }.startCoroutineUninterceptedOrReturn(it) }, null, 4)

    /**
     * Koin's inject returns a Lazy, so the repository is looked up only when a fresh search first
     * reads its value.
     */
    private val repositoryLazy = KoinJavaComponent.inject<ConnectionRepository>(ConnectionRepository::class.java)


    val isViaOptionsEnabled = ObservableBoolean(false)

    @JvmField
    val fromStop = ObservableField<Stop?>()
    @JvmField
    val toStop = ObservableField<Stop?>()
    @JvmField
    val viaStopFirst = ObservableField<Stop?>()
    @JvmField
    val viaStopSecond = ObservableField<Stop?>()

    val viaStops = JoinedStopNamesText(this, arrayOf<Observable>(viaStopFirst, viaStopSecond))

    val hasResults = ObservableBoolean(false)
    val tripsLiveData = MutableLiveData<List<TripResponse.Trip>>(emptyList())
    /** The trip rows redraw when this changes (the same data as tripsLiveData). */
    val tripLiveData get() = tripsLiveData

    val validationError = MutableLiveData<Int>()

    @JvmField
    val isLoading = MutableLiveData(false)
    val isViaVisible = ObservableField(false)
    val isVia2Visible = ObservableBoolean(false)
    val isVia2ButtonEnabled = ObservableBoolean(true)
    val requestToFocusLeft = ObservableBoolean(false)
    val swipeRevealed = MutableLiveData(false)
    val options = ObservableField<TimetableOptions>(TimetableOptions.loadTimetableOptions())

    @JvmField
    val filterOptionsActive = NonDefaultOptionsObservable(this, arrayOf<Observable>(options))
    @JvmField
    val collapsedLabel = CollapsedLabelObservable(this, arrayOf<Observable>(isViaVisible))
    @JvmField
    val fromStopHolder = StopNameText(this, arrayOf<Observable>(fromStop))
    /** The origin's name as the search form shows it (see StopNameText). */
    val originName get() = fromStopHolder.get() as String
    @JvmField
    val toStopHolder = StopNameLabel(this, arrayOf<Observable>(toStop))

    /**
     * RouteTitle takes the two name holders as inputs, so it must stay below them: Kotlin runs
     * property initializers in order, and moving this line up would pass fields that are still
     * null.
     */
    val stopsHolder = RouteTitle(this, arrayOf<Observable>(isViaVisible, fromStopHolder, toStopHolder))





    val isSearchFromEmpty = MutableLiveData(false)
    val isSearchToEmpty = MutableLiveData(false)


    val isRoundTrip = MutableLiveData(true)
    val hasMoreTrips = MutableLiveData(false)
    val isRefreshing = MutableLiveData(false)
    val noteMessage = MutableLiveData<TripResponse.Note?>()
    /** The text of the latest note, which the screen shows above the trips. */
    val noteText = ObservableField<String?>()
    val accessibilityAnnouncement = MutableLiveData<Int?>(null)
    /**
     * Reads tripSearch, which must therefore be initialized above; the arrival flag and the search
     * time below follow the same rule.
     */
    val searchText: NonNullObservableField<String> = tripSearch.timeLabel

    // The same fields under the names the search form's binding (TimetableBindingImpl) reads.
    @JvmField val stopNameText = fromStopHolder
    @JvmField val originLabel = toStopHolder
    @JvmField val routeTitle = stopsHolder
    @JvmField val viaStopNames = viaStops
    @JvmField val viaStop = viaStopFirst
    @JvmField val results = tripsLiveData
    @JvmField val resultsVisible = hasResults
    @JvmField val timeText = searchText
    // The collapsed search card (isViaVisible, which the scroll listener sets) and the via inputs shown.
    @JvmField val isCollapsed = isViaVisible
    @JvmField val viaVisible = isViaOptionsEnabled
    val isArrivalSearch: ObservableBoolean = tripSearch.isArrivalSearch
    val searchTime: ObservableLong = tripSearch.selectedTime

    var hasPendingLoad = false


    /**
     * Paging tokens from the latest response: the back token asks for earlier trips and the
     * forward token for later ones. A null or empty token makes loadTrips stop paging in that
     * direction.
     */
    var scrollBackToken: String? = null
    var scrollForwardToken: String? = null

    /**
     * Context recon ids of every trip listed so far; handleTripResponse skips trips whose id is in
     * here and only ever adds to it.
     */
    val seenContextRecons = ArrayList<String>()



    /**
     * Joins the didok number of each via stop that is set, first before second, with commas. Unset
     * stops are skipped, so 123 and 456 give "123,456", and 123 with no second stop gives "123".
     */
    val viaStopIds: String get() {
        val result = ArrayList<String>()
        arrayOf(viaStopFirst, viaStopSecond).forEach { stop ->
            stop.get()?.didok?.toString()?.also {
                result.add(it)
            }
        }
        return result.joinToString(separator = ",")
    }


    /**
     * A null argument starts a fresh search that replaces the list. True puts the earlier page of
     * the back token before the list, and false the later page of the forward token after it.
     */
    suspend fun loadTrips(
        replacementTimeNeeded: Boolean?
    ) {
        // The options field starts with loaded options, so this assumes nothing has set it to null
        // since.
        val options = options.get()!!
        // Clearing the via stops here means intermediateId below is null whenever the via option
        // is off.
        if (!options.optionsVia) {
            viaStopSecond.set(null)
            viaStopFirst.set(null)
        }

        // The announcement is posted before any check, so a call that returns early below still
        // announces.
        val announcementResId = when (replacementTimeNeeded) {
            true -> R.string.timetable_scroll_up_announcement_accessibility
            false -> R.string.timetable_scroll_down_announcement_accessibility
            null -> R.string.timetable_loading_annoncement_accessibility
        }
        accessibilityAnnouncement.postValue(announcementResId)

        val originStop = fromStop.get()
        val destinationStop = toStop.get()
        val intermediateId = viaStopFirst.get()?.hafasId
        // Without a routable id for either end, only the search label is refreshed: no error, no
        // loader and no request.
        if (originStop?.hafasId == null || destinationStop?.hafasId == null) {
            val text = "${formatTimetableDate(searchTime.get())} ${if (isArrivalSearch.get()) {
                UiHelpers.requireAppContext().getString(R.string.timetable_search_for_arrival)
            } else {
                UiHelpers.requireAppContext().getString(R.string.timetable_search_for_departure)
            }} ${
                formatTime(searchTime.get())
            }"
            searchText.set(text)
            return
        }
        // A via stop equal to either end is rejected before anything is posted or saved. Only the
        // search shows the mistake: the pages of earlier and later trips that the list then asks
        // for stop here without showing it again.
        if (intermediateId == originStop.hafasId || intermediateId == destinationStop.hafasId) {
            if (replacementTimeNeeded == null) validationError.postValue(R.string.tickets_shop_same_via_other_error)
            return
        }
        // Equal ends are allowed only with a via stop; a null via can never match in the check
        // above, because both end ids are non-null at that point.
        if (originStop.hafasId == destinationStop.hafasId && intermediateId == null) {
            if (replacementTimeNeeded == null) validationError.postValue(R.string.tickets_shop_same_from_to_error)
            return
        }
        val text = "${formatTimetableDate(searchTime.get())} ${
            UiHelpers.requireAppContext().getString(
                if (isArrivalSearch.get()) {
                    R.string.timetable_search_for_arrival
                } else {
                    R.string.timetable_search_for_departure
                }
            )
        } ${
            formatTime(searchTime.get())
        }"
        searchText.set(text)

        // Only a fresh search (not paging) shows the loader and stores the connection
        if (replacementTimeNeeded == null) {
            isLoading.postValue(true)
            val newConnection = Connection(
                originStop.hafasId ?: originStop.didok.toString(),
                originStop,
                destinationStop.hafasId ?: destinationStop.didok.toString(),
                destinationStop
            )
            repositoryLazy.value.apply {
                // Copying favoriteAt from a stored connection with the same ids keeps its
                // favourite mark on the copy that is saved.
                val existingConnection = connectionDao.findByIds(newConnection.idOrigin, newConnection.idDestination)
                if (existingConnection != null) {
                    newConnection.favoriteAt = existingConnection.favoriteAt
                }
                // Compares the Stop objects rather than the ids used for the lookup.
                if (newConnection.origin != newConnection.destination) {
                    saveConnection(newConnection)
                }
            }
        }
        val showVia = options.optionsVia
        val showVia1 = showVia
        isViaOptionsEnabled.set(showVia1)
        // Either price option counts, so the cheapest option on its own also waits for ready and
        // sends the traveller's data.
        val optionsPrice = options.optionsPrice || options.optionsCheapest

        // Price options wait for the traveller load (ready) to finish before the traveller data is read.
        if (optionsPrice) {
            ready.join()
        }


        val user = fetchTraveller()
        var birthdate: Long? = null
        var hasHalfFare: Boolean? = null
        // Anonymous users search with the fixed birthdate and half fare. A known user's data is
        // sent only with a price option; without one, both values stay null. A missing result or
        // birthdate is logged and falls back to the same fixed values.
        if (user == UserMode.ANONYMOUS) {
            birthdate = parseIsoDate("2000-01-01")
            hasHalfFare = true
        } else {

            loadResult.value?.apply {
                if (this.birthdate != null) {
                    if (optionsPrice) {
                        birthdate = this.birthdate!!
                        hasHalfFare = this.hasHalfFare
                    }
                }
                else {
                    Timber.e("v3 unexpected main user data failure: ${loadResult.value}")
                    birthdate = parseIsoDate("2000-01-01")
                    hasHalfFare = true

                }
            } ?: run {
                Timber.e("v3 unexpected main user data failure: ${loadResult.value}")
                birthdate = parseIsoDate("2000-01-01")
                hasHalfFare = true
            }

        }

        // True only for a request of later trips when there is no forward token; the value below
        // is its mirror for earlier trips and the back token.
        val isSearchStartEmpty = replacementTimeNeeded == false && scrollForwardToken.isNullOrEmpty()
        isSearchFromEmpty.postValue(isSearchStartEmpty)
        val isSearchEndEmpty = replacementTimeNeeded == true && scrollBackToken.isNullOrEmpty()
        isSearchToEmpty.postValue(isSearchEndEmpty)

        // Paging stops when there is no scroll token left in that direction
        if (replacementTimeNeeded != null && (replacementTimeNeeded || isSearchStartEmpty) && (!replacementTimeNeeded || isSearchEndEmpty)) {
            isLoading.postValue(
                false
            )
            return
        }

        // The request captures the values gathered above, including the traveller data and the
        // direction. The retry lambda answers false when the outcome has no exception or the
        // exception maps to no error result; otherwise NoHafasTripCheck decides.
        val result = loadData(
            request = {
                requestTrips(birthdate, hasHalfFare, originStop, destinationStop, showVia1, intermediateId, options, replacementTimeNeeded)
            },
            retry = { outcome ->
                outcome.exceptionOrNull()?.let { ApiClient.mapToErrorResult(it) }?.let { NoHafasTripCheck(
                replacementTimeNeeded,
                this
            ).check(it) } ?: false }
        )

        // A null result still reaches handleTripResponse, which then only clears the loader.
        handleTripResponse(result, replacementTimeNeeded)
    }

    private fun handleTripResponse(
        tripResponse: TripResponse?,
        replacementTimeNeeded: Boolean?
    ) {
        tripResponse?.apply {
            val existingSeenTripReconIds = seenContextRecons
            // Each direction refreshes only its own token, so paging one way keeps the position in
            // the other; a fresh search takes both.
            when (replacementTimeNeeded) {
                true -> {
                    scrollBackToken = tripResponse.scrB
                }
                false -> {
                    scrollForwardToken = tripResponse.scrF
                }
                else -> {
                    scrollBackToken = tripResponse.scrB
                    scrollForwardToken = tripResponse.scrF
                }
            }

            // Must be computed before seenContextRecons is extended below, or every trip of this
            // page would count as seen and be dropped. Two trips with the same id in one page are
            // both kept.
            val parsedTrips = trips
                .filterNot { existingSeenTripReconIds.contains(it.ctxRecon) }
            parsedTrips.forEach { parsedTrip ->
                val isOriginCurrentLocation = fromStop.get()?.isCurrentLocation == true
                val isDestinationCurrentLocation = toStop.get()?.isCurrentLocation == true
                parsedTrip.manageCurrentPosition(isOriginCurrentLocation, isDestinationCurrentLocation)
            }

            // Adds the ids of exactly the trips in parsedTrips, filtered against the set as it was
            // before this change.
            existingSeenTripReconIds.addAll(
                trips
                    .filterNot { existingSeenTripReconIds.contains(it.ctxRecon) }
                    .map { it.ctxRecon }
            )

            // True (earlier connections) prepends the page, false (later ones) appends it, and
            // null replaces the list and posts the first radius note found.
            val filteredTrips = when (replacementTimeNeeded) {
                true -> {
                    // Example: a page [A, B] put before the current [C, D] gives [A, B, C, D]; the
                    // false branch would give [C, D, A, B].
                    val currentTrips = tripsLiveData.value!!
                    parsedTrips.plus(currentTrips)
                }
                false -> {
                    val filteredTrips = parsedTrips
                    val currentTrips = tripsLiveData.value!!
                    currentTrips.plus(filteredTrips)
                }
                else -> {
                    // A fresh search always marks more trips as available; when no trip carries a
                    // radius note, the note posted earlier stays.
                    hasMoreTrips.postValue(true)
                    parsedTrips.also { trips ->
                        trips
                            .firstNotNullOfOrNull { it.retryUnsharpNewRadius }
                            ?.also { note -> noteMessage.postValue(note) }
                    }
                }
            }

            // The list is posted, but hasResults is set at once and becomes true for any response,
            // even one with no new trips.
            tripsLiveData.postValue(filteredTrips)
            hasResults.set(true)

            // Prices load in their own coroutine for the merged list, so the loader is cleared
            // without waiting for them.
            asyncPricesId?.let { asyncPricesId ->
                viewModelScope.launch(
                    block = { fetchTripPrices(
                        response = tripResponse,
                        tripsForAsyncPrices = filteredTrips,
                        timetableViewModel = this@TimetableViewModel,
                        asyncPricesId = asyncPricesId
                    ) }
                )
            }
        }
        isLoading.postValue(false)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
