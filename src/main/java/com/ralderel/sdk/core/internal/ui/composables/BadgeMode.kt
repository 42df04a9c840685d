package com.ralderel.sdk.core.internal.ui.composables

/** What a badge shows: the unread count (or the chat icon) or the close icon. */
enum class BadgeMode {
    COUNT,
    CLOSE,
}
