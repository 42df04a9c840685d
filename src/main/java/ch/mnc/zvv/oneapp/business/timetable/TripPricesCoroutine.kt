/*
 * Waits for the server's asyncPricesDelay, then requests trip prices up to three times. It copies
 * any returned price and saverTicket onto the matching trips and signals a refresh through
 * isRefreshing.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.models.TripPriceResult
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.delay

internal suspend fun fetchTripPrices(
    response: TripResponse,
    tripsForAsyncPrices: List<TripResponse.Trip>,
    timetableViewModel: TimetableViewModel,
    asyncPricesId: String
) {
    // Async price data fetch
    delay(response.asyncPricesDelay!!)

    // first call
    var prices = loadData<List<TripPriceResult>>(
        TripsPricesRequest(
            timetableViewModel,
            asyncPricesId
        )::request,
        null
    )
    // A retry happens only for an empty list; a null result ends all further attempts.
    if (prices != null && prices.isEmpty()) {
        // second chance
        delay(response.asyncPricesDelay!!)
        prices = loadData(
            TripsPricesRequest(
                timetableViewModel,
                asyncPricesId
            )::request,
            null
        )
    }
    if (prices != null && prices.isEmpty()) {
        // last chance
        delay(2000L)
        // The last attempt waits a fixed 2000 ms and switches to TripsPricesRequestAlt.
        prices = loadData(
            TripsPricesRequestAlt(
                timetableViewModel,
                asyncPricesId
            )::request,
            null
        )
    }
    if (!prices.isNullOrEmpty()) {
        // Copies price to the trip
        var updatePending = false
        for (trip in tripsForAsyncPrices) {
            // Prices are matched by trip uuid; trips without a match keep their current values.
            val result = prices.firstOrNull { it.tripUuid == trip.uuid }
            if (result != null) {
                trip.price = result.price
                trip.saverTicket = result.saverTicket
                updatePending = true
            }
        }

        // isRefreshing is posted only when at least one trip was updated.
        if (updatePending) {
            timetableViewModel.isRefreshing.postValue(true)
        }
    }
}
