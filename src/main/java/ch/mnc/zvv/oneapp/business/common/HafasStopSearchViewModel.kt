/*
 * Searches stops and addresses through hafasRepository, either by typed text or by the device
 * location, and feeds the results into the state inherited from StopSearchViewModel. A location
 * change launches fetchStopsNear, which turns the nearby response into distance-sorted recentStops
 * on the main thread; refresh then publishes those. A text search hands the debounced request to
 * LocationSearchFetcher, which clears the showing flag when it ends, and then builds Stop objects,
 * dropping repeated names and marking favorites. The request type decides whether searches cover
 * stops only or all location types.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.extensions.haversineDistance
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import com.google.android.gms.maps.model.LatLng
import dialogs.ListUtils
import di.AppComposables
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.toNumberOrNull

/**
 * The stop search against the timetable service (stops and addresses).
 */
class HafasStopSearchViewModel(
    application: Application,
    val requestType: SearchRequestType,
    val stop: Stop?,
) : StopSearchViewModel(application) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val stopService by AppComposables.lazyInject(LocationService::class.java)

    private val noResultMessage: String =
        androidx.glance.appwidget.protobuf.m0_2.i(R.string.search_stop_no_result, "getString(...)")

    /**
     * True for every request type except ZVV_ORIGIN_REQUEST and HOME_REQUEST; isOfflineMode
     * reports this value.
     */
    private val isDestinationRequest: Boolean = !ListUtils.asList(
        arrayOf(
            SearchRequestType.ZVV_ORIGIN_REQUEST,
            SearchRequestType.HOME_REQUEST
        )
    ).contains(requestType)

    override fun hasLocationPermission() = true

    /**
     * A given stop prefills the search field, and LocationSearchFetcher then refines by its
     * hafasId and allows up to 1000 results instead of 25.
     */
    init {
        if (stop != null) {
            searchText.set(stop.name)
        }
    }

    override fun getLocationLabel() = noResultMessage

    override fun isOfflineMode() = isDestinationRequest

    /**
     * The list is shown at once and the nearby search runs in viewModelScope, so it is cancelled
     * when the view model is cleared.
     */
    override fun onLocationChanged(location: Location) {
        showing.postValue(true)
        viewModelScope.launch {
            fetchStopsNear(location)
        }
    }

    /**
     * On any exception the response and time stay null, and showNearbyStops still runs and sets an
     * empty list.
     */
    override suspend fun fetchStopsNear(location: Location) {
        var response: LocationResponse? = null
        var timeMillis: Long? = null
        try {
            val startTime2 = System.currentTimeMillis()
            response = hafasRepository.getNearbyStops(
                location = LatLng(location.latitude, location.longitude)
            )
            timeMillis = System.currentTimeMillis() - startTime2
        } catch (e: Exception) {
            Service.getError(e).toString()
        }
        // showNearbyStops sets recentStops.value, so it is run on the main thread.
        withContext(
            Dispatchers.Main,
        ) {
            showNearbyStops(response, timeMillis, location)
        }
    }

    override suspend fun fetchStopsByName(search: String): List<Stop>? {

        val fetcher = LocationSearchFetcher(
            viewModel = this@HafasStopSearchViewModel,
            search = search
        )

        // The flag is set before the request; LocationSearchFetcher sets it back to false when the
        // fetch finishes, fails or is cancelled.
        withContext(
            Dispatchers.Main,
        ) {
            showing.value = true
        }

        // The fetcher gets this inner scope so it can check for cancellation after its debounce
        // delay.
        withContext(mainContext) {
            fetcher.fetch(this)
        }

        if (!coroutineContext.isActive) {
            return null
        }
        // A null response means the fetcher returned early after its delay because its scope was
        // no longer active.
        val response = fetcher.locationResponse ?: return null

        response.elements?.size
        fetcher.timeMillis.toString()

        // Each element becomes a stop from its stopLocation or, failing that, from its
        // coordLocation; elements with neither are skipped. A stop whose name is already listed is
        // dropped, so of two results both named X only the first is kept. Each stop then takes
        // favoriteAt from the recent or favorite stop with the same didok, or null when none
        // matches.
        return ArrayList<Stop>().apply {
            response.elements?.forEach { location ->
                val stopLocation = location.stopLocation
                if (stopLocation != null) {
                    val stop = stopFromStopLocation(
                        stopLocation = stopLocation,
                        favorite = this@HafasStopSearchViewModel.recentAndFavoriteSearchIds.contains(
                            stopLocation.extId
                        )
                    )
                    if (!any { it.name == stop.name }) add(stop)
                } else {
                    val coordLocation = location.coordLocation
                    if (coordLocation != null) {
                        val stop = stopFromCoordLocation(
                            coordLocation = coordLocation,
                            favorite = this@HafasStopSearchViewModel.recentAndFavoriteSearchIds.contains(
                                coordLocation.searchId
                            ),
                            refinable = coordLocation.refinable
                        )
                        if (!any { it.name == stop.name }) add(stop)
                    }
                }
            }
        }.onEach { s -> s.favoriteAt = recentAndFavoriteStops.firstOrNull { it.didok == s.didok }?.favoriteAt }
    }

    /**
     * In stop-only request types a place is hidden when its hafasId is null or does not parse as a
     * number, e.g. "abc"; the ordinal list matches the one in LocationSearchFetcher.
     */
    override fun isUsedPlaceVisible(place: UsedPlace): Boolean {
        val stop = place.stop
        // these request types search stops only
        if (when (requestType.ordinal) {
                1, 2, 5, in 9..14, 16, 17, 18 -> LocationType.S
                else -> LocationType.ALL
            } == LocationType.S
            && stop.hafasId?.toNumberOrNull() == null
        ) return false
        return true
    }

    /** Lists the stops of a nearby search, nearest first; a failed search lists none. */
    fun showNearbyStops(response: LocationResponse?, timeMillis: Long?, location: Location) {
        // Elements without a stopLocation are dropped, and each stop gets its haversine distance
        // from the searched location before DistanceComparator orders them.
        recentStops.value = response?.elements.orEmpty().mapNotNull { it.stopLocation }.map { stopLocation ->
            stopFromStopLocation(stopLocation).also {
                it.distance = haversineDistance(location.latitude, location.longitude, it.latitude, it.longitude)
            }
        }.sortedWith(DistanceComparator())
    }

    /**
     * Republishes the stops last set by showNearbyStops, or an empty list before any nearby
     * search.
     */
    override fun refresh() {
        publishStops(recentStops.value ?: listOf())
    }

}
