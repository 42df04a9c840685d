package com.ralderel.sdk.core.internal.webview

/**
 * Marks a window of the SDK's own that a co-browsing screenshot shows only as a highlight: a root
 * view whose tag is one is not drawn, the overlay is painted over its place instead.
 */
interface CicoRequirementsSaveContinuation
