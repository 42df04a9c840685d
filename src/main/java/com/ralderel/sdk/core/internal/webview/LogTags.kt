package com.ralderel.sdk.core.internal.webview

/** Log tags of the SDK's web view and its page. */
object LogTags {
    const val TAG = "WebViewController"
    const val SERVICE_WORKER_TAG = "ServiceWorker"
    const val CONSOLE_TAG = "WebViewConsole"
    const val WEB_VIEW_TAG = "RalderelWebViewClient"
}
