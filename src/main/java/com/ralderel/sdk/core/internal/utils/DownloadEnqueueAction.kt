/*
 * Takes a yes/no outcome and acts only when it is true: it hands the prepared request to the
 * system DownloadManager and adds the returned download id to the web view component's ids.
 */
package com.ralderel.sdk.core.internal.utils

import android.app.DownloadManager
import android.content.Context

class DownloadEnqueueAction(
    private val requestedUrl: String,
    private val cookies: String,
    private val owner: SdkComponents,
    private val request: DownloadManager.Request
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status) {
            val downloadManager = owner.application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = downloadManager.enqueue(request)
            // The !! throws if no web view component is set, and by then the download has already
            // been enqueued.
            val webViewComponent = owner.webViewComponent!!
            // Locking on the component serializes this addition with any other block that
            // synchronizes on the same object.
            synchronized(webViewComponent) {
                webViewComponent.ids.add(downloadId)
            }
        }
    }
}
