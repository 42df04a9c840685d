/*
 * Opens the view model's terms URL with an ACTION_VIEW intent, and does nothing when no URL is
 * returned.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.net.Uri

suspend fun TicketOptionsActivity.openTicketOptionsUrl() {
    val uri = viewModel.getTermsUrl() ?: return
    val openPdfIntent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(uri)
    }
    startActivity(openPdfIntent)
}
