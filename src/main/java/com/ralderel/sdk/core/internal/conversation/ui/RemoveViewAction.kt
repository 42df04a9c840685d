/*
 * Removes the CancelView's parent from the window manager, but only while that parent is a
 * ViewGroup still attached to a window. In every other case it does nothing, so calling it more
 * than once is harmless.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.view.ViewGroup
import android.view.WindowManager

class RemoveViewAction(private val view: CancelView, private val windowManager: WindowManager) : () -> Unit {
    override fun invoke() {
        val overlay = view.parent as? ViewGroup
        if (overlay != null && overlay.isAttachedToWindow) {
            windowManager.removeViewImmediate(view.parent as ViewGroup)
        }
    }
}
