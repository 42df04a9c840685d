package com.ralderel.sdk.core.internal.webview

/** Where the SDK's web view is shown; ModalWebView reads it from its tag when it is attached. */
sealed class WebViewUIState

/** Attached to the activity at 1x1 pixel, out of sight. */
object HiddenUIState : WebViewUIState()

/** Shown in the SDK's container view. */
object EmbeddedUIState : WebViewUIState()

/** Shown in the modal window. */
object ModalUIState : WebViewUIState()
