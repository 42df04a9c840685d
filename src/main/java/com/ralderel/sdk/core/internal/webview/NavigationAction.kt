package com.ralderel.sdk.core.internal.webview

/** What a back press does in the web view: load a route, go back in history, or nothing. */
enum class NavigationAction {
    NAVIGATE_TO,
    NAVIGATE_BACK,
    NAVIGATE_STACK_EMPTY,
}
