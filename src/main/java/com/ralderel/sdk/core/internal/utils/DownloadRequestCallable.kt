/*
 * Builds a DownloadManager request for a URL and derives the saved file name from a content
 * disposition and a content type. When no content disposition is supplied, it first sends a HEAD
 * request with the cookies and optional bearer token to read those headers. If that request fails
 * with an IOException, it falls back to empty values. The finished request saves into the public
 * Downloads directory, shows a notification that stays after completion, and forwards the cookies
 * and token as headers.
 */
package com.ralderel.sdk.core.internal.utils

import android.app.DownloadManager.Request
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import certificate.ClientCertificate
import com.google.gson.Gson
import app.dao2.PreferenceStore
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import javax.net.ssl.HttpsURLConnection

class DownloadRequestCallable(
    private val owner: SdkComponents,
    private val url: String,
    private val contentDisposition: String,
    private val mimeType: String,
    private val cookies: String?,
    private val authToken: String?
) : Callable<Request> {

    override fun call(): Request {
        val application = owner.getApplication()

        var contentDisposition: String? = this.contentDisposition
        var contentType: String
        // If a content disposition is supplied, the HEAD request is skipped and the supplied mime
        // type is used as the content type for the file name guess.
        if (this.contentDisposition.isEmpty()) {
            val clientCertJson = PreferenceStore(application, 0).getString("clientCert")
            // This sets a JVM-wide system property, so keep-alive is turned off for every later
            // URLConnection in the process, not only this one.
            System.setProperty("http.keepAlive", "false")
            // a stored client certificate makes this request fail
            if (clientCertJson != null && Gson().fromJson(clientCertJson, ClientCertificate::class.java) != null) {
                throw ClassCastException()
            }

            var connection: HttpURLConnection? = null
            try {
                val httpsConnection = URL(url).openConnection() as HttpURLConnection
                connection = httpsConnection
                httpsConnection.requestMethod = "HEAD"
                httpsConnection.useCaches = true
                httpsConnection.setRequestProperty("Cookie", cookies)
                authToken?.let {
                    httpsConnection.setRequestProperty("Authorization", "Bearer $it")
                }
                // Opening and closing the input stream makes the request go out, so the response
                // headers can then be read.
                httpsConnection.inputStream.close()

                // This is null if the header is missing; guessFileName accepts a null content
                // disposition.
                contentDisposition = httpsConnection.getHeaderField("Content-Disposition")
                contentType = httpsConnection.getHeaderField("Content-Type") ?: ""
            } catch (e: IOException) {
                Logger.logWarning(
                    "m",
                    "Failed to request HEAD of file download! Trying to download file without content disposition and content type.",
                )

                contentDisposition = ""
                contentType = ""
            } finally {
                // The connection is closed on both success and failure, and it is still null if
                // openConnection threw.
                connection?.disconnect()
            }
        } else {
            contentType = mimeType
        }

        return Request(Uri.parse(url)).also { request ->
            request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val fileName = URLUtil.guessFileName(url, contentDisposition, contentType)

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            request.setTitle(fileName)
            // The mime type passed in is always used here, even when the content type came from
            // the HEAD response.
            request.setMimeType(mimeType)
            request.addRequestHeader("Cookie", cookies)
            authToken?.let {
                request.addRequestHeader("Authorization", "Bearer $it")
            }
        }
    }
}
