package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.integration.R

/**
 * Sets the temporary-failure message on route data.
 */
class ErrorMessageSetter(private val viewModel: JourneyDetailViewModel) {

    suspend fun run() {
        // Route data gets the resource id and replaces any previous value.
        viewModel.routeData.value = R.string.hafas_temporary_failure
    }
}
