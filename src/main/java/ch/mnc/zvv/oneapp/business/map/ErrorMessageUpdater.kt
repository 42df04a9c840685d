package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.integration.R

/**
 * Sets the temporary-failure message on the error live data.
 */
class ErrorMessageUpdater(private val viewModel: MapViewModel2) {

    suspend fun run() {
        // Stores the string resource id and overwrites any earlier error.
        viewModel.errorLive.value = R.string.hafas_temporary_failure
    }
}
