package androidx.appcompat.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * The chat SDK's listener for the draggable overlay's snap animations: once an animation ends it
 * runs the action that saves the overlay's position. Kind 5 follows a fling, kind 4 a snap to an edge.
 */
class DragAnimatorListener(private val onEnd: () -> Unit, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
