/*
 * Removes the view's indicator and then clears the presenter's avatarComponent, so the presenter's
 * view getter returns null afterwards.
 */
package com.ralderel.sdk.core.internal.conversation.ui

class AvatarResetAction(private val avatarComponent: MinimizableView, private val presenter:ConversationPresenter) : () -> Unit {
    override fun invoke() {
        avatarComponent.removeIndicator()
        presenter.avatarComponent = null
    }
}
