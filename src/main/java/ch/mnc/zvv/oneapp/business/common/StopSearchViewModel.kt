package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.location.Location
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base for stop search screens. Subclasses supply the lookups, offline mode and which used places
 * count as recent or favorite.
 */
abstract class StopSearchViewModel(app: Application) : BaseViewModel(app) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField
    val searchText = ObservableField<String>()

    var searchJob: Job? = null
    var filter: ((stop: Stop) -> Boolean)? = null

    @JvmField
    val noResultsState = lazy { MutableLiveData<Boolean>() }
    val refreshEvents = MutableSharedFlow<Unit>()

    @JvmField
    val stops = MutableLiveData<List<Stop>>(emptyList())
    val error = MutableLiveData<Any?>()
    @JvmField
    val searching = MutableLiveData(false)
    @JvmField
    val showing = MutableLiveData(false)
    val recentStops = MutableLiveData<List<Stop>>(emptyList())
    val favoriteStops = MutableLiveData<List<Stop>>()

    /** The stop picked on a refining screen, which then closes. */
    val selectedStop = MutableLiveData<Stop?>()

    /** The last location reported to the search, if any. */
    val currentLocation = MutableLiveData<Location?>()
    abstract fun getLocationLabel(): String

    // Re-runs the search whenever the entered text changes
    @JvmField
    val debouncer = TextChangedWatcher { searchStops() }

    abstract fun isUsedPlaceVisible(up: UsedPlace): Boolean


    /**
     * Emits the used places again on every repository update. The combiner discards the
     * second value and keeps only the list.
     */
    val usedPlaces = AppHelpers.combineSources(
        usedPlaceRepository.usedPlaceDao.getAll().asLiveData(),
        MutableLiveData(Unit)
    ) { usedPlaces, _ -> usedPlaces }
    var recentAndFavoriteStops = setOf<Stop>()
    var recentAndFavoriteSearchIds = setOf<String>()

    /**
     * Rebuilds the recent and favorite set. Offline, the search reruns at once; online, a refresh
     * event is emitted for collectors to act on.
     */
    fun onRecentAndFavoritesChanged(recentAndFavorites: List<UsedPlace>) {
        this.noResultsState.value.setValue(this.isOfflineMode())
        recentAndFavoriteStops = recentAndFavorites
            .filter { this.isUsedPlaceVisible(it) }
            .map { up ->
                with(up.stop) {
                    this.favoriteAt = up.favoriteAt
                    this.lastUsed = up.lastUsed
                    this
                }
            }
            .toSet()

        // Stops without a searchId add nothing to this set.
        recentAndFavoriteSearchIds = recentAndFavorites
            .mapNotNull { it.stop.searchId }
            .toSet()

        if (this.isOfflineMode()) {
            this.searchStops()
        } else {
            viewModelScope.launch {
                refreshEvents.emit(Unit)
            }
        }
    }

    abstract fun onLocationChanged(loc: Location)

    /**
     * Empties the list of recent stops shown before any search.
     */
    fun clearRecentStops() {
        recentStops.value = emptyList()
    }

    fun searchStops() {
        searchJob?.cancel()
        val searchText = this.searchText
        // Null or empty text skips the lookup and shows the recent and favorite stops.
        if (TextUtils.isEmpty(searchText.get())) {
            this.publishStops(this.recentAndFavoriteStops.toList())
            return
        }

        val text = searchText.get()!!
        // The lookup runs on the IO dispatcher. Results are published on Main because
        // LiveData.value may only be set on the main thread.
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // A null result means the lookup was cancelled; nothing is published then.
            val results = fetchStopsByName(text) ?: return@launch
            withContext(Dispatchers.Main) {
                publishStops(results)
            }
        }
    }



    abstract suspend fun fetchStopsByName(name: String): List<Stop>?

    /** Lists the stops near the last known location; without one, nothing is searched. */
    suspend fun searchNearbyStops() {
        currentLocation.value?.let { fetchStopsNear(it) }
    }

    /** Reruns the search on every refresh event, for as long as the caller's scope lives. */
    suspend fun observeQuery() {
        refreshEvents.collect { searchStops() }
    }

    /** Unmarks a swiped recent or favorite stop and lists the others. */
    fun removeStop(stop: Stop) {
        setStopFavorite(stop, stop.favoriteAt != null)
        recentAndFavoriteStops = recentAndFavoriteStops - stop
        publishStops(recentAndFavoriteStops.toList())
    }

    /** Only recent and favorite stops can be swiped away. */
    fun canRemoveStop(stop: Stop): Boolean = stop in recentAndFavoriteStops

    /** Selects the stop with the given didok among the listed ones, when it is there. */
    fun preselectStop(didok: Int) {
        stops.value?.firstOrNull { it.didok == didok }?.let { publishStops(listOf(it)) }
    }

    abstract suspend fun fetchStopsNear(location: Location)
    abstract fun hasLocationPermission(): Boolean
    abstract fun isOfflineMode(): Boolean
    abstract fun refresh()
    fun setStopFavorite(stop: Stop, favorite: Boolean) {
        viewModelScope.launch {
            // True toggles the favorite; false records the stop as used.
            usedPlaceRepository.recordStop(stop, favorite)
        }
    }
    /**
     * Without a filter the list is published unchanged. With one, only the stops it accepts are
     * published.
     */
    fun publishStops(list: List<Stop>) {
        val filter = this.filter
        val stops: List<Stop> = if (filter == null)
            list
        else
            list.filter(filter)
        this.stops.value = stops
    }
}
