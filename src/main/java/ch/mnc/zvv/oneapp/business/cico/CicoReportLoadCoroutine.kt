/*
 * Submits the journey requirements on the caller's dispatcher, then hands the result to
 * CicoSubmitResultHandler on the main thread.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CicoReportActivity.loadReport() {
    val viewModel = this.viewModel as CicoJourneyViewModel
    val submitResult = viewModel.submitRequirements()
    withContext(Dispatchers.Main) { CicoSubmitResultHandler(this@loadReport, submitResult).invoke(this) }
}
