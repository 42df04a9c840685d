package ch.mnc.zvv.oneapp.business.common

/**
 * Only clears the loading flag and never sets it back to true.
 */
private suspend fun LoadingResetJob(viewModel: StopSearchViewModel){
    // Stop the loading indicator so the inputs appear
    viewModel.searching.value = false
}
