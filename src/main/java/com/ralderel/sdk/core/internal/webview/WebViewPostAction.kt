package com.ralderel.sdk.core.internal.webview

/**
 * Runs a script in the controller's web view; posted to the view so that it runs on its UI thread.
 * kind 0 carries a visitor command, kind 1 the service worker's auth-token message.
 */
class WebViewPostAction(val host: WebViewController, val script: String, val kind: Int) : Runnable {
    override fun run() {
        host.webView.evaluateJavascript(script, null)
    }
}
