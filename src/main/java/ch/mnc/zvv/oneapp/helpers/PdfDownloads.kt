package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.models.PdfResponse

/**
 * Downloads a PDF with the given token; when the first answer is not a success, it asks once more
 * with retry set. Gives the PDF of the answer, or null when there is none.
 */
class FreshTokenDownloadCoroutine(
    private val apiDownloader: suspend (token: String?, retry: Boolean) -> retrofit2.Response<*>,
    private val token: String?
) : suspend () -> PdfResponse? {
    override suspend fun invoke(): PdfResponse? {
        var response = apiDownloader(token, false)
        if (!response.isSuccessful) {
            response = apiDownloader(token, true)
        }
        return response.body() as? PdfResponse
    }
}
