/*
 * Shared callback that does nothing, for callers that require an action.
 */
package com.ralderel.sdk.core.internal.conversation.ui

class NoOpAction : () -> Unit{
    override fun invoke() {
    }

    companion object{
        val instance = NoOpAction()
    }
}
