package com.ralderel.sdk.core.internal.webview

/** Kind 3 runs on the web view's thread after [WebViewController.deInit]: the web view leaves its parent and is destroyed. */
class ControllerTask(private val host: WebViewController, private val kind: Int) : Runnable {
    override fun run() {
        host.removeFromParent()
        host.webView.destroy()
    }
}
