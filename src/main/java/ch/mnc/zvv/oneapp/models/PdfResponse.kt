/*
 * Holds base64-encoded PDF content, a receipt and an optional overview, and writes one of them as
 * "<fileName>.pdf" into the app's files directory. It returns a download Uri for the file, or null
 * if decoding or writing fails.
 */
package ch.mnc.zvv.oneapp.models

import android.net.Uri
import android.util.Base64
import timber.log.Timber
import app.ui.support.UiHelpers.requireAppContext
import util.toDownloadUri
import java.io.File
import java.io.FileOutputStream

data class PdfResponse(
    val receipt: String,
    val overview: String? = null
) {

    private fun content64AsByteArray(content : String) : ByteArray {
        return Base64.decode(content, Base64.DEFAULT)
    }

    /**
     * Defaults to the receipt; pass overview to save that instead. An existing file with the same
     * name is overwritten.
     */
    fun save(fileName: String, content : String = receipt) : Uri? {
        try {
            val pdfOutput = File(requireAppContext().filesDir, "$fileName.pdf")
            val bytes = content64AsByteArray(content)
            FileOutputStream(pdfOutput).use {
                it.write(bytes)
            }
            return pdfOutput.toDownloadUri()
        } catch (e : Exception) {
            Timber.e(e, "Error saving PDF: $fileName")
        }
        return null
    }
}
