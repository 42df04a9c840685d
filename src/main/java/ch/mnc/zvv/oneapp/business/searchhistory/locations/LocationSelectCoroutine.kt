package ch.mnc.zvv.oneapp.business.searchhistory.locations

import ch.mnc.zvv.oneapp.models.Stop

/**
 * Records a chosen stop as used again, or toggles its favourite state when isFavoriteToggle is set.
 */
class LocationSelectCoroutine(
    private val viewModel: LocationsViewModel,
    private val stop: Stop,
    private val isFavoriteToggle: Boolean,
) {
    suspend fun run() {
        viewModel.repository.recordStop(stop, isFavoriteToggle)
    }
}
