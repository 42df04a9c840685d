/*
 * Callback that only removes the indicator from the given view.
 */
package com.ralderel.sdk.core.internal.conversation.ui

class AvatarInvoker(private val avatarComponent: MinimizableView) : () -> Unit {
    override fun invoke() {
        avatarComponent.removeIndicator()
    }
}
