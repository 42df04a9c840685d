/*
 * Passes each download started in the web view to the session holder, along with the cookies
 * stored for the requested URL and the visitor token when one has been set.
 */
package com.ralderel.sdk.core.internal.webview

import android.webkit.CookieManager
import android.webkit.DownloadListener
import com.ralderel.sdk.core.internal.utils.GlobalState

class DownloadStartHandler(val host: WebViewController) : DownloadListener {

    override fun onDownloadStart(
        requestedUrl: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        // the visitor token is only passed on once it has been set
        val token: String? = if (host.visitorSubject.hasValue()) host.visitorSubject.value else null
        // Cookies are read from the process-wide CookieManager at the moment the download starts.
        host.sessionHolder.downloadAttachment(
            GlobalState.applicationStateProvider,
            requestedUrl,
            userAgent,
            contentDisposition,
            mimeType,
            CookieManager.getInstance().getCookie(requestedUrl),
            token
        )
    }
}
