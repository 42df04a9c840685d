package com.ralderel.sdk.core.internal.webview

/** Posted to the SDK's dispatcher once the web view controller has been torn down. */
class DeInitEvent
