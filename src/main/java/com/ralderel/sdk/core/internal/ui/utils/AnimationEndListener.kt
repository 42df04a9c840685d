/*
 * Turns a no-argument callback into an Animator listener that runs the callback when the animation
 * ends and ignores start, cancel and repeat events.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.animation.Animator

internal class AnimationEndListener(
    private val kind: Int,
    private val action: () -> Unit
): Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) {}

    /**
     * Nothing happens on cancel, but Animator still calls onAnimationEnd after a cancel, so the
     * action runs then too.
     */
    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) = when (kind) {
        0 -> action.invoke()
        else -> action.invoke()
    }
}
