/*
 * Second step of hiding the drop zone: it moves the view to startY plus offsetY and fades it out
 * over 300 ms, then runs endAction.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.view.View

class BumpUpRunnable(val view: View, val startY: Float, val offsetY: Float, val endAction: RemoveViewAction) :
    Runnable {
    override fun run() {
        view.animate().translationY(startY + offsetY).alpha(0f).setDuration(300)
            .withEndAction { endAction() }.start()
    }

}
