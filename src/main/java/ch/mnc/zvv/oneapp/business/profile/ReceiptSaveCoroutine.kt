/*
 * Waits for the SwissPass session, fetches the receipt PDF, saves it and opens it in a viewer the
 * user picks.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PdfResponse
import dialogs.showMessageDialog

suspend fun TravelsDetailsActivity.saveReceipt() {
    val authorizing = swissPassSession.awaitReady()
    // Without a session, the progress indicator is dismissed and a network error dialog offers a
    // retry through RetryListener with index 1.
    if (authorizing == null) {
        dismissProgress()
        showMessageDialog(
            this,
            R.string.nw_error_message,
            R.string.gettickets_network_error_retry_button,
            RetryListener(this, 1),
            R.string.cancel_button
        )
        return
    }

    val receipt = loadData<PdfResponse>({ ReceiptsSummaryFetcher(authorizing, this) }, null)
    dismissProgress()
    // When no receipt is returned, only the progress indicator is dismissed.
    if (receipt != null) {
        // The file name is the page title and the two formatted travel dates, joined by
        // underscores.
        val fileName = "${viewModel.pageTitle}_${viewModel.travels.dateTimeFrom.formatIsoDate()}_${viewModel.travels.dateTimeTo.formatIsoDate()}"

        val receiptUri = receipt.save(fileName)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(receiptUri, "application/pdf")
        // The read grant lets the chosen app open the URI of the saved file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(Intent.createChooser(intent, ""))
    }
}
