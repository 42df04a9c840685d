/*
 * Runs one debounced location search for HafasStopSearchViewModel and keeps the response and its
 * duration for the caller to read after fetch returns. fetch waits 150 ms, stops if the scope was
 * cancelled meanwhile, then queries hafasRepository; in every case it clears the view model's
 * showing flag.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class LocationSearchFetcher(
    private val viewModel: HafasStopSearchViewModel,
    private val search: String,
) {
    /**
     * Milliseconds the getLocations call took; stays null when the call failed or never ran.
     */
    var timeMillis: Long? = null
    var locationResponse: LocationResponse? = null

    suspend fun fetch(scope: CoroutineScope) {

        try {
            delay(DEBOUNCE_TIMEOUT)

            if (!scope.isActive) return

            try {
                val startTime = System.currentTimeMillis()
                locationResponse = viewModel.hafasRepository.getLocations(
                    input = search,
                    maxNo = if (viewModel.stop == null) 25 else 1000,
                    refineId = viewModel.stop?.hafasId,
                    // these request types search stops only
                    locationType = when (viewModel.requestType.ordinal) {
                        1, 2, 5, in 9..14, 16, 17, 18 -> LocationType.S
                        else -> LocationType.ALL
                    }
                )
                timeMillis = System.currentTimeMillis() - startTime
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops; any other failure stores an
                // empty response, so the caller lists no stops instead of returning null.
                if (e is CancellationException) throw e
                Service.getError(e).toString()
                locationResponse = LocationResponse(listOf())
            }

        } finally {
            resetLoading()
        }
    }

    private suspend fun resetLoading() {
        // NonCancellable lets this switch to the main thread run even when the search was
        // cancelled, so the loading flag is still cleared.
        withContext(
            NonCancellable + Dispatchers.Main,
        ) {
            viewModel.showing.value = false
        }
    }

    companion object {
        private const val DEBOUNCE_TIMEOUT = 150L
    }
}
