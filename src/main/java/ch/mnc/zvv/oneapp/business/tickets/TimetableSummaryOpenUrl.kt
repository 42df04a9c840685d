/*
 * Shows the terms URL through an ACTION_VIEW intent, returning early when the view model has none.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.net.Uri

suspend fun TimetableTicketSummaryActivity.openTimetableSummaryUrl() {
    val url = viewModel.getTermsUrl() ?: return
    startActivity(
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
    )
}
