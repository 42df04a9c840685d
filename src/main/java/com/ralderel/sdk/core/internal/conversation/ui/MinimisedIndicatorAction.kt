package com.ralderel.sdk.core.internal.conversation.ui

/** What the user does with the minimised conversation indicator. */
sealed class MinimisedIndicatorAction {
    /** The indicator was tapped. */
    object Click : MinimisedIndicatorAction()
}
