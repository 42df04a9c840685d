package com.ralderel.sdk.core.internal.webview

/**
 * Loads a page into the controller's web view; posted to the view so that it runs on its UI thread.
 * kind 2 runs once the controller is working and loads the pending URL, or the visitor page when
 * none is pending; kind 4 runs while the page's service worker is pooling and loads the visitor page.
 */
class DownloadEnqueueAction(private val host: WebViewController, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> host.webView.loadUrl(host.pendingUrl ?: host.visitorUrl)
            4 -> host.webView.loadUrl(host.visitorUrl)
        }
    }
}
