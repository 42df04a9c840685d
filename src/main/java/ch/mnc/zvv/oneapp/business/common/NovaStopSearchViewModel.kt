/*
 * Searches a stop list loaded in the background by a coroutine started in init; both fetch methods
 * await it before reading the lateinit lists. A nearby search measures each stop's distance,
 * sorts, takes the 25 nearest and keeps those under 5000. A name search first matches the words of
 * the normalised query. Only if that finds nothing does it run a fuzzy search over 8 partitions in
 * parallel, then sort the hits with StopSearchComparator.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.haversineDistance
import ch.mnc.zvv.oneapp.extensions.normalizeForSearch
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

/**
 * The stop search against the local NOVA stop list (stops only).
 */
class NovaStopSearchViewModel(application: Application, val request: SearchRequestType) :
    StopSearchViewModel(application) {

    /**
     * Awaiting it returns at once after splitStops has finished, and rethrows if splitStops
     * failed.
     */
    private val stopsDeferred: Deferred<Unit>

    /**
     * The fuzzy fallback runs only when originalStopsPartitions holds exactly this many lists.
     */
    val partitionCount = 8
    lateinit var originalStopsPartitions: List<List<Stop>>

    lateinit var originalStops: List<Stop>

    init {
        stopsDeferred = viewModelScope.async(Dispatchers.Default) {
            splitStops()
        }
    }

    override fun hasLocationPermission() = request.allowsLocation()

    private val nearbyOutsideAreaText =
        application.getString(R.string.search_stop_nearby_outside_area)

    override fun getLocationLabel() = nearbyOutsideAreaText

    override fun isOfflineMode() =
        request !in listOf(SearchRequestType.ZVV_ORIGIN_REQUEST, SearchRequestType.HOME_REQUEST)

    /**
     * After fetchStopsNear the first recent stop is the nearest; with no recent stops an error
     * text is set instead.
     */
    override fun onLocationChanged(location: Location) {
        val bestStop = recentStops.value?.firstOrNull()
        if (bestStop != null) {
            bestStop.isCurrentLocation = true
            favoriteStops.value = listOf(bestStop)
        } else {
            error.value = R.string.search_stop_nearby_no_result
        }
    }

    override suspend fun fetchStopsNear(location: Location) {
        stopsDeferred.await()
        val stops = originalStops
            .map {
                // map sets distance on the shared Stop objects themselves, so the entries of
                // originalStops keep the last computed distance.
                it.distance = haversineDistance(
                    location.latitude, location.longitude,
                    it.latitude, it.longitude
                )
                it
            }
            .sortedWith(DistanceComparator())

        // Takes at most the first 25: with 10 stops all 10 stay, with 300 only the nearest 25.
        val cut = stops.subList(0.coerceAtMost(stops.size), 25.coerceAtMost(stops.size))

        // The Elvis binds tighter than the comparison, so a stop with no distance counts as 50000
        // and is dropped; 4999.9 becomes 4999 and is kept.
        val filtered = cut.filter { it.distance?.toInt() ?: 50000 < 5000 }
        recentStops.value = filtered
    }

    override suspend fun fetchStopsByName(query: String): List<Stop>? {
        stopsDeferred.await()

        val forSearch = query.normalizeForSearch()
        // A blank query returns the whole list unsorted.
        if (forSearch.isBlank()) {
            return originalStops
        }

        val searchString = SearchString()
        searchString.query = forSearch
        searchString.searchWords = Regex("\\s+").split(forSearch)
        val stops = ArrayList<Stop>()
        for (stop in originalStops) {
            // Checked before every stop, so a cancelled search stops early and returns null.
            if (!coroutineContext.isActive) {
                return null
            }

            val result = searchString.compute(stop.nameWithoutAccents)

            if (result != null) {
                // The hit is a copy, so setting result leaves originalStops unchanged.
                stops.add(stop.copy().also { it.result = result })
            }
        }

        if (stops.isEmpty() && originalStopsPartitions.size == partitionCount) {
            // launch different thread to search
            searchString.use(forSearch)
            val stopLists = arrayOfNulls<List<Stop>>(partitionCount)
            (0 until partitionCount).map { index ->
                viewModelScope.async(Dispatchers.Default) {
                    // Each coroutine writes only its own slot, so the slots need no locking; the
                    // results are awaited in partition order.
                    stopLists[index] = searchString.searchFuzzy(originalStopsPartitions[index])
                }
            }.forEachIndexed { index, deferred ->
                deferred.await()
                // A partition that yields null makes the whole search return null.
                val partitionStops = stopLists[index] ?: return null
                stops.addAll(partitionStops)
            }
        }
        return stops.sortedWith(StopSearchComparator(this))
    }

    override fun isUsedPlaceVisible(place: UsedPlace) = request.accepts(place.stop)

    override fun refresh() {
        // With no recent stops yet, an empty list is published.
        publishStops(recentStops.value.orEmpty())
    }
}
