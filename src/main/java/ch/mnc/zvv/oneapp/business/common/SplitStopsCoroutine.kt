/*
 * Loads the request's stops and cuts them into partitionCount contiguous sublists of
 * originalStops. An empty load posts an error and leaves no partitions.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.integration.R

internal fun NovaStopSearchViewModel.splitStops() {
    originalStops = request.loadStops()
    if (originalStops.isEmpty()) {
        error.postValue(R.string.search_stop_no_stops_loaded)
        originalStopsPartitions = emptyList()
        return
    }
    originalStopsPartitions = (1..partitionCount).map { i ->
        val startIndex: Int = (i - 1) * (originalStops.size / partitionCount)
        val endIndex: Int = i * (originalStops.size / partitionCount)

        // The last partition also takes the remainder of the division
        originalStops.subList(
            startIndex,
            when {
                i == partitionCount -> originalStops.size
                else -> endIndex
            }
        )
    }
}
