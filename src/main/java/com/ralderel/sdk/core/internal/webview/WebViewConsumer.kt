package com.ralderel.sdk.core.internal.webview

import app.call.RalderelClient
import java.util.Optional
import java.util.function.Consumer

/** Kind 3: hands the co-browsing state, once found, to the client's web view controller. */
class WebViewConsumer(private val client: RalderelClient, private val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            3 -> client.webViewController?.ralderelModules?.cobrowsing?.state?.onNext(Optional.of(t!!))
            else -> throw IllegalStateException("Unexpected value: $kind")
        }
    }
}
