/*
 * Sequences a SwissPassAnimatedLogoView's animation, or runs a callback when an animation ends,
 * depending on mode. Mode 0 restarts the view's animation. Mode 1 animates from the current
 * scaleFactor up to 1. Any other mode invokes the target as a no-argument function. Modes 0 and 1
 * act only if the ending animator is still the view's current one and animationDone is false, so
 * superseded or cancelled runs stop there.
 */
package ch.sbb.swisspass

import android.animation.Animator
import android.animation.ValueAnimator

class LogoAnimatorListener(val target: Any, val mode: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val view = target as SwissPassAnimatedLogoView
                if (view.animator == animation && !view.animationDone) {
                    view.startAnimation()
                }
            }
            1 -> {
                val view = target as SwissPassAnimatedLogoView
                if (view.animator == animation && !view.animationDone) {
                    // animate from the current progress to the end
                    val next = ValueAnimator.ofFloat(view.scaleFactor, 1.0f)
                    view.animator = next
                    next?.setDuration(view.animationDuration)
                    view.animator?.addUpdateListener(view)
                    view.animator?.addListener(LogoAnimatorListener(view, 0))
                    view.animator?.start()
                }
            }
            else -> (target as Function0<*>).invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            // Android reports onAnimationEnd after a cancel, so this flag is what stops modes 0
            // and 1 from restarting. In other modes, the callback still runs after a cancel.
            0, 1 -> (target as SwissPassAnimatedLogoView).animationDone = true
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    private fun handleStart(animation: Animator?) {
        // Do nothing.
    }

    private fun handleRepeat(animation: Animator?) {
        // Do nothing.
    }

    private fun handleCancel(animation: Animator?) {
        // Do nothing.
    }
}
