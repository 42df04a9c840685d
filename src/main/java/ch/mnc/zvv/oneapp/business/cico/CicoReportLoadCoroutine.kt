package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.withContext

internal suspend fun CicoReportActivity.loadReport() {
    val viewModel = viewModelLazy.value as CicoJourneyViewModel
    val submitResult = viewModel.submitRequirements()
    // Submission runs in the caller's context; only result handling switches to the helper's main
    // context.
    withContext(getReportHelper().main) { handleSubmitResult(submitResult) }
}
