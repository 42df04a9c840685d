package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View

/**
 * Ends a marker's pulse (kind 2): when its animation ends or is cancelled, the marker's window is
 * removed from the activity it was added to.
 */
class MarkerAnimationListener(
    val kind: Int,
    val overlayContainer: View,
    val controller: MarkerOverlayController
) : AnimatorListenerAdapter() {

    private var removed = false

    override fun onAnimationCancel(animation: Animator) {
        remove()
    }

    override fun onAnimationEnd(animation: Animator) {
        remove()
    }

    private fun remove() {
        if (removed) return
        removed = true
        val activity = overlayContainer.context as? Activity ?: controller.activity
        // The window may already be gone with its activity; then there is nothing to remove.
        try {
            activity?.windowManager?.removeViewImmediate(overlayContainer)
        } catch (e: IllegalArgumentException) {
        }
    }
}
