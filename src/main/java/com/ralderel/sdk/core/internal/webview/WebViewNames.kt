package com.ralderel.sdk.core.internal.webview

/** The name under which the app's files and the SDK's client know the [WebViewController]. */
typealias a0_2 = WebViewController
