package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.integration.R

/**
 * Sets the temporary-failure message that the line-details screen shows.
 */
class ErrorMessageSetter(private val viewModel: JourneyDetailViewModel) {

    suspend fun run() {
        // The error message gets the resource id and replaces any previous value.
        viewModel.errorMessage.value = R.string.hafas_temporary_failure
    }
}
