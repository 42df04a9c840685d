/*
 * Downloads a PDF, saves it and opens it in an external viewer, showing an error dialog wherever a
 * step fails. openPdf waits for a session token only when one is required, then downloads through
 * loadData and saves the result to get a URI. That URI is passed to a chooser.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showErrorDialog
import timber.log.Timber

/**
 * Downloads a PDF via [apiDownloader], with a session token if [tokenNeeded], saves it under
 * [filename] and opens it in a PDF viewer.
 */
suspend fun BaseActivity.openPdf(
    tokenNeeded: Boolean,
    filename: String,
    apiDownloader: suspend (token: String?, retry: Boolean) -> retrofit2.Response<*>
) {
    // A required token that is null leaves pdf null, so no download runs and the generic error
    // shows.
    val token = if (tokenNeeded) sessionStore.awaitReady() else null
    val pdf = if (tokenNeeded && token == null) {
        null
    } else {
        loadData(FreshTokenDownloadCoroutine(apiDownloader, token), null)
    }
    // Runs before every exit below, so progress is dismissed on success and failure alike.
    dismissProgress()
    if (pdf == null) {
        showErrorDialog(R.string.error_opening_pdf_reader)
        return
    }

    // save yields the URI handed to the viewer, or null when saving failed.
    val unavailable = pdf.save(filename)
    if (unavailable == null) {
        showErrorDialog(R.string.error_opening_pdf_reader)
        Timber.e("Failed to save PDF file: $filename")
        return
    }

    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(unavailable, "application/pdf")
            // Lets the chosen viewer read the saved file through the URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val chooser = Intent.createChooser(intent, null)
        // A null result means no installed app can handle the intent.
        if (chooser.resolveActivity(packageManager) != null) {
            startActivity(chooser)
        } else {
            showErrorDialog(R.string.error_no_pdf_reader)
            Timber.d("No PDF reader app found on device")
        }
    } catch (exc: ActivityNotFoundException) {
        showErrorDialog(R.string.error_no_pdf_reader)
        Timber.e(exc, "Failed to open PDF viewer")
    } catch (exc: Exception) {
        showErrorDialog(R.string.error_opening_pdf_reader)
        Timber.e(exc, "Error opening PDF: $filename")
    }
}
